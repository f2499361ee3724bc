/*
 * Keeps an ordered list of menu items with a visibility flag and uses one-based indexes.
 */
package com.renvirex.xmobile.platform1;

import java.util.ArrayList;

/**
 * holds all menu options for this activity.
 */
public class XmobileTabMenu
{
	protected boolean isVisible;

	protected ArrayList<XmobileMenuItem> items = new ArrayList<XmobileMenuItem>();

	public void addMenuItem(XmobileMenuItem item)
	{
		item.setIndex(items.size() + 1);

		items.add(item);
	}

	public XmobileMenuItem getItemAtIndex(int index)
	{
		// Index 1 maps to the first item; 0, or a value above getSize, throws
		// IndexOutOfBoundsException.
		return items.get(index - 1);
	}

	public int getSize()
	{
		return items.size();
	}

	public boolean isVisible()
	{
		return isVisible;
	}

	public void setVisible(boolean visible)
	{
		isVisible = visible;
	}
}
