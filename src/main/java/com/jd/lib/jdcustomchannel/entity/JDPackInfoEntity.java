/*
 * Plain data objects for a pack-page response: status strings and page metadata at the top, then a
 * DataBean holding the tab list and the pack sections. Each PackDetailBean has a title and a list
 * of SkuInfoBean items, and each item nests a SkuBean with price and selection state. All fields
 * are public and mutable with no logic, so unset ints are 0 and booleans false.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class JDPackInfoEntity {
	public String code;
	public String subCode;
	public String returnMsg;
	public String pageVersion;
	public String pageTitle;
	public String biDisplayImpr;
	public String biTestId;
	public DataBean data;

	public static class DataBean {

		public List<TabInfoBean> tabInfo;
		public List<PackDetailBean> packDetail;

	}

	public static class TabInfoBean {
		public String cidName;
		public String cid;
		public JumpEntity jump;
		public String dbinfo;
		public boolean isSelected;
	}

	public static class PackDetailBean {
		public TitleInfoBean titleInfo;
		public List<SkuInfoBean> skuInfo;
		/**
		 * Both ints default to 0 when the response leaves them out.
		 */
		public int lastOffset;
		public int lastPosition;
		public String  biinfo;

	}

	public static class TitleInfoBean {
		public String cidName;
		public String cid;
		public String benefit;
	}

	public static class SkuInfoBean {
		public String matId;
		public String rt;
		public String matName;
		public String matImg;
		public JumpEntity jump;
		/**
		 * Has the same name as the list in PackDetailBean, but here it is a single SkuBean.
		 */
		public SkuBean skuInfo;
		public String dbinfo;
		public String cid;
	}

	public static class BI {
		public String cid;
		public String themeId;
		public String pageVersion;
		public String babelChannel;
	}

	public static class SkuBean {
		public String jdPrice;
		public boolean isSelected;
		public int ord;
	}

}
