package com.lanremex.hryfine.function.setting.dto;

import java.io.Serializable;

/**
 * Carries no fields; implementing Serializable lets it go wherever a Serializable is required.
 */
public class SettingDTO implements Serializable{
}
