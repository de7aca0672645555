/*
 * Holder for three string parameters.
 */
package com.jd.lib.jdcustomchannel.entity;

public class PvParamEntity {
    public String babelChannel;
    public String pageVersion;
    public String themeId;

    public PvParamEntity() {
    }

    /**
     * Takes pageVersion, babelChannel, themeId, which is not the order the fields are declared in.
     */
    public PvParamEntity(String pageVersion, String babelChannel, String themeId) {
        this.pageVersion = pageVersion;
        this.babelChannel = babelChannel;
        this.themeId = themeId;
    }
}
