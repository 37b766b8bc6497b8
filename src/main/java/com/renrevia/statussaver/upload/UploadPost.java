/*
 * A Realtime Database bean for one post, link or video request. DataSnapshot.getValue builds it
 * through the public no-argument constructor and the setters, matching each child key to a
 * property name such as uploaderUid. Saving the object writes one child per getter. Every value
 * except clicks is a String, so counts arrive as text and must be parsed before any arithmetic.
 * Firebase does not turn a stored number into a String field; it fails the mapping instead, so
 * these values must be written as text.
 */
package com.renrevia.statussaver.upload;

/**
 * A post or group link stored under "Links", "Posts" or "VideoRequest". Counters are Strings
 * ("0", parsed where counted) except clicks; key is the snapshot key, set after reading.
 */
public class UploadPost {
    /**
     * Through its getter and setter, each field's name is also its key in the database. Renaming
     * one leaves existing data under the old key unread. A child missing from the node leaves its
     * String field null rather than "0", so parsing must allow for null.
     */
    private String url;
    private String fileName;
    private String category;
    private String uploaderUid;
    private String uploaderName;
    private String uploaderEmail;
    private String totalTime;
    private String likes;
    private String comments;
    private String downloads;
    private String uid;
    private String likerUid;
    private String description;
    private String thumbnail;
    private String rating;
    private String privacy;
    private String status;
    private String uploadedDate;
    private String uploadedTime;
    private String views;
    private String requested;
    private String requesterUid;
    private String deletes;
    private String deleterUid;
    private String love;
    private String loveUid;
    private String notificationUid;
    private String checkedBy;
    private String nudityReports;
    private String nudityReporter;
    private String harassmentReports;
    private String harassmentReporter;
    private String violenceReports;
    private String violenceReporter;
    private String visibleIn;
    private String mediaType;
    /**
     * The only numeric field. It is mapped from a stored number, and a text value such as "5"
     * fails the mapping. A missing child leaves 0.
     */
    private int clicks;
    /**
     * key has a getter, so saving the object back also writes key as a child of its own node.
     */
    private String key;

    /**
     * getValue needs this public no-argument constructor. Removing it, or adding another
     * constructor without keeping this one, makes mapping fail.
     */
    public UploadPost() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUploaderUid() {
        return uploaderUid;
    }

    public void setUploaderUid(String uploaderUid) {
        this.uploaderUid = uploaderUid;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderEmail() {
        return uploaderEmail;
    }

    public void setUploaderEmail(String uploaderEmail) {
        this.uploaderEmail = uploaderEmail;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns the stored text unchanged, or null if the node had no likes child. Nothing here
     * parses or validates it.
     */
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLikerUid() {
        return likerUid;
    }

    public void setLikerUid(String likerUid) {
        this.likerUid = likerUid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    public String getUploadedTime() {
        return uploadedTime;
    }

    public void setUploadedTime(String uploadedTime) {
        this.uploadedTime = uploadedTime;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getRequested() {
        return requested;
    }

    public void setRequested(String requested) {
        this.requested = requested;
    }

    public String getRequesterUid() {
        return requesterUid;
    }

    public void setRequesterUid(String requesterUid) {
        this.requesterUid = requesterUid;
    }

    public String getDeletes() {
        return deletes;
    }

    public void setDeletes(String deletes) {
        this.deletes = deletes;
    }

    public String getDeleterUid() {
        return deleterUid;
    }

    public void setDeleterUid(String deleterUid) {
        this.deleterUid = deleterUid;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getLoveUid() {
        return loveUid;
    }

    public void setLoveUid(String loveUid) {
        this.loveUid = loveUid;
    }

    public String getNotificationUid() {
        return notificationUid;
    }

    public void setNotificationUid(String notificationUid) {
        this.notificationUid = notificationUid;
    }

    public String getCheckedBy() {
        return checkedBy;
    }

    public void setCheckedBy(String checkedBy) {
        this.checkedBy = checkedBy;
    }

    public String getNudityReports() {
        return nudityReports;
    }

    public void setNudityReports(String nudityReports) {
        this.nudityReports = nudityReports;
    }

    public String getNudityReporter() {
        return nudityReporter;
    }

    public void setNudityReporter(String nudityReporter) {
        this.nudityReporter = nudityReporter;
    }

    public String getHarassmentReports() {
        return harassmentReports;
    }

    public void setHarassmentReports(String harassmentReports) {
        this.harassmentReports = harassmentReports;
    }

    public String getHarassmentReporter() {
        return harassmentReporter;
    }

    public void setHarassmentReporter(String harassmentReporter) {
        this.harassmentReporter = harassmentReporter;
    }

    public String getViolenceReports() {
        return violenceReports;
    }

    public void setViolenceReports(String violenceReports) {
        this.violenceReports = violenceReports;
    }

    public String getViolenceReporter() {
        return violenceReporter;
    }

    public void setViolenceReporter(String violenceReporter) {
        this.violenceReporter = violenceReporter;
    }

    public String getVisibleIn() {
        return visibleIn;
    }

    public void setVisibleIn(String visibleIn) {
        this.visibleIn = visibleIn;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns 0 both for a stored zero and for a missing child, so the two cannot be told apart.
     */
    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getKey() {
        return key;
    }

    /**
     * The reader calls this with the snapshot's key. Firebase itself fills it from the node only
     * if a key child was saved there earlier.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
