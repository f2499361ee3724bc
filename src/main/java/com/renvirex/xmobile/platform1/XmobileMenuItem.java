/*
 * Holds the data for one tab menu entry: a URL, a text id, and layout, image and drawable resource
 * ids, plus a badge number and a disabled flag that can change after construction. XmobileTabMenu
 * assigns the index when the item is added. The web view client matches loaded page URLs against
 * url to select an entry.
 */
package com.renvirex.xmobile.platform1;

public class XmobileMenuItem {
	protected int badgeNumber = 0;
	protected int badgeNumberTextview;
	protected int imageActiveDrawable;
	/**
	 * A value of 0 means there is no disabled image; hasDisabledDrawable tests exactly this.
	 */
	protected int imageDisabledDrawable = 0;
	protected int imageDrawable;
	protected int imageLayoutId;
	/**
	 * One-based position assigned by XmobileTabMenu.addMenuItem; the constructor leaves it at 0.
	 */
	protected int index;
	protected int layoutId;
	/**
	 * Set only by the constructor; no method in this class reads it.
	 */
	protected int textId;
	protected String url;
	private boolean disabled;

	public int getBadgeNumber() {
		return badgeNumber;
	}

	public int getBadgeNumberTextview() {
		return badgeNumberTextview;
	}

	public int getImageActiveDrawable() {
		return imageActiveDrawable;
	}

	public int getImageDisabledDrawable() {
		return imageDisabledDrawable;
	}

	public int getImageDrawable() {
		return imageDrawable;
	}

	public int getImageLayoutId() {
		return imageLayoutId;
	}

	public int getIndex() {
		return index;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public String getUrl() {
		return url;
	}

	public boolean hasDisabledDrawable() {
		return getImageDisabledDrawable() != 0;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setBadgeNumber(int number) {
		badgeNumber = number;
	}

	public void setBadgeNumberTextview(int badgeNumberTextview) {
		this.badgeNumberTextview = badgeNumberTextview;
	}

	public void setDisabled(boolean value) {
		disabled = value;
	}

	public void setImageActiveDrawable(int imageActiveDrawable) {
		this.imageActiveDrawable = imageActiveDrawable;
	}

	public void setImageDisabledDrawable(int imageDisabledDrawable) {
		this.imageDisabledDrawable = imageDisabledDrawable;
	}

	public void setImageDrawable(int imageDrawable) {
		this.imageDrawable = imageDrawable;
	}

	public void setImageLayoutId(int imageLayoutId) {
		this.imageLayoutId = imageLayoutId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Leaves index, badge number, disabled drawable and disabled flag at their defaults (0, 0, 0,
	 * false).
	 */
	public XmobileMenuItem(String url, int textId, int layoutId, int imageLayoutId, int imageDrawable, int imageActiveDrawable, int badgeNumberTextview) {
		this.url = url;
		this.textId = textId;
		this.layoutId = layoutId;
		this.imageLayoutId = imageLayoutId;
		this.imageDrawable = imageDrawable;
		this.imageActiveDrawable = imageActiveDrawable;
		this.badgeNumberTextview = badgeNumberTextview;
	}
}
