/*
 * Data holder for a banner: image and background URLs, X and Y values kept as strings, and an
 * optional jump target. JDCustomChannelEvent can carry one as its payload.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;

public class BannerEntity {
    public String bannerUrl;
    public String bannerBgUrl;
    public String bannerX;
    public String bannerY;
    public JumpEntity bannerJump;

    public BannerEntity() {
    }

    /**
     * Leaves bannerJump null; use the five-argument form when a jump is needed.
     */
    public BannerEntity(String bannerUrl, String bannerBgUrl, String bannerX, String bannerY) {
        this.bannerUrl = bannerUrl;
        this.bannerBgUrl = bannerBgUrl;
        this.bannerX = bannerX;
        this.bannerY = bannerY;
    }

    public BannerEntity(String bannerUrl, String bannerBgUrl, String bannerX, String bannerY, JumpEntity bannerJump) {
        this.bannerUrl = bannerUrl;
        this.bannerBgUrl = bannerBgUrl;
        this.bannerX = bannerX;
        this.bannerY = bannerY;
        this.bannerJump = bannerJump;
    }
}
