/*
 * Plain mutable profile holder with one getter and one setter per field and no checks of its own.
 */
package com.lanremex.hryfine.function.userinfo.dto;

import java.io.Serializable;

/**
 * The user's profile: gender is BOY or GIRL, birthday yyyy-MM-dd, height in cm, weight in kg and
 * the daily aim in steps.
 */
public class UserInfoDTO implements Serializable {
    private String nickName;
    private String usrId;
    private String gender;
    private String birthday;
    /**
     * Height and weight are boxed, so a profile not yet filled in holds null rather than 0. The
     * profile screen tests for that null before showing them.
     */
    private Integer height;
    private Integer weight;
    /**
     * Every profile made with the no-argument constructor starts at 10000. A JSON reader that uses
     * that constructor keeps 10000 when the stored text has no aimStep.
     */
    private Integer aimStep = 10000;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getAimStep() {
        return aimStep;
    }

    public void setAimStep(Integer aimStep) {
        this.aimStep = aimStep;
    }
}
