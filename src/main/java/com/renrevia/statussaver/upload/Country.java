/*
 * A value holder built by CountryPickerDialog from one parsed line; its public fields are read
 * directly.
 */
package com.renrevia.statussaver.upload;

/**
 * One row of the country picker: name, ISO code and dial code with its leading "+".
 */
public class Country {
    public String name;
    public String code;
    public String dialCode;

    public Country(String name, String code, String dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }
}
