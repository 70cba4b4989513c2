package cc.sylerel.framework.recharge;

import java.util.ArrayList;

/** The pay channels that the platform server sent with the last order. */
public class AkPayChannelList {
	private static ArrayList<String> sServerPayList = new ArrayList<String>();

	public static ArrayList<String> getServerPayList() {
		return sServerPayList;
	}

	public static void setServerPayList(ArrayList<String> list) {
		sServerPayList = list;
	}
}
