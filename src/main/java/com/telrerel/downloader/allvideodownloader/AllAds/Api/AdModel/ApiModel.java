/*
 * A read-only holder for the reply: a status flag, a message and the nested DataResponse. It has
 * no setters or constructor, so only reflection can fill its fields.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel;

/** The API server's answer: its status, a message, and the ad settings. */
public class ApiModel {
    private boolean status;
    private String message;
    private DataResponse data;

    public boolean getStatus() { return status; }
    public String getMessage() { return message; }
    public DataResponse getData() { return data; }
}
