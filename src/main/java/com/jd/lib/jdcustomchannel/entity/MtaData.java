/*
 * Seven public String fields with no behavior; each stays null until assigned.
 */
package com.jd.lib.jdcustomchannel.entity;

public class MtaData {
    public String pageId;
    public String eventId;
    public String eventParam;
    public String pageName;
    public String pageParam;
    public String eventFunc;
    public String nextClassName;
}
