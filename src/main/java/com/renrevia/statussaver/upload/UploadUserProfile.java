/*
 * Holds one user record as a plain bean whose fields are reached only through its getters and
 * setters. A public no-argument constructor plus matching accessor pairs is the shape Firebase's
 * DataSnapshot.getValue(Class) needs to build an instance and fill it by property name, and
 * AccountsTest.profiles() reads every child of UserAccounts this way. Fields missing from a stored
 * record keep their Java defaults, so Strings stay null and the report counters stay 0.
 */
package com.renrevia.statussaver.upload;

/**
 * A user's record under UserAccounts/<auth uid>, read and written by class. uid holds the account
 * email, and key is the snapshot key set after reading.
 */
public class UploadUserProfile {

    private String name;
    private String lastName;
    private String imageUrl;
    private String country;
    /**
     * AccountsTest expects "Active" right after sign-up. It expects a login to be refused, with
     * the privacy dialog shown, once this is set to "Removed For Nudity".
     */
    private String status;
    private String phoneNumber;
    private String uid;
    private String countryCode;
    private String nudityReporter;
    /**
     * This and the other two report counters are ints, not Integers, so a record without the child
     * reads as 0 rather than null. AccountsTest.job15 checks nudityReports is 0 for a new account.
     */
    private int nudityReports;
    private String violenceReporter;
    private int violenceReports;
    private String harassmentReporter;
    private int harassmentReports;
    /**
     * The key is not filled by the database mapping itself. The test's profiles() reader keeps the
     * snapshot key as its map key instead of calling setKey.
     */
    private String key;

    /**
     * The mapper calls this empty constructor first and then the setters for each child present,
     * so removing it would break every getValue(UploadUserProfile.class) read.
     */
    public UploadUserProfile() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNudityReporter() {
        return nudityReporter;
    }

    public void setNudityReporter(String nudityReporter) {
        this.nudityReporter = nudityReporter;
    }

    public int getNudityReports() {
        return nudityReports;
    }

    public void setNudityReports(int nudityReports) {
        this.nudityReports = nudityReports;
    }

    public String getViolenceReporter() {
        return violenceReporter;
    }

    public void setViolenceReporter(String violenceReporter) {
        this.violenceReporter = violenceReporter;
    }

    public int getViolenceReports() {
        return violenceReports;
    }

    public void setViolenceReports(int violenceReports) {
        this.violenceReports = violenceReports;
    }

    public String getHarassmentReporter() {
        return harassmentReporter;
    }

    public void setHarassmentReporter(String harassmentReporter) {
        this.harassmentReporter = harassmentReporter;
    }

    public int getHarassmentReports() {
        return harassmentReports;
    }

    public void setHarassmentReports(int harassmentReports) {
        this.harassmentReports = harassmentReports;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
