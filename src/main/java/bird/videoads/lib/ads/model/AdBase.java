/*
 * A serializable pair of an ad name and type; the constructor takes the name before the type.
 */
package bird.videoads.lib.ads.model;

import java.io.Serializable;

public class AdBase implements Serializable {

    public String type;
    public String name;

    public AdBase(String name, String type){
        this.type = type;
        this.name = name;
    }
}
