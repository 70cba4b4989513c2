/*
 * Lists the channels from AkPayChannelList and takes its title from the payment stored by the
 * static setAkPayParam. That call must come before the activity is created.
 */
package cc.sylerel.framework.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cc.sylerel.framework.bean.AkPayParam;

/** Lists the server's pay channels for the order set by setAkPayParam. */
public class AkRechargeSelectActivity extends Activity {
	private static AkPayParam sPayParam;

	public static void setAkPayParam(AkPayParam param) {
		sPayParam = param;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If sPayParam was never set, this line throws a NullPointerException.
		setTitle(sPayParam.getProductName() + " " + sPayParam.getOrderID());
		ListView list = new ListView(this);
		// The adapter gets the shared list itself, so it shows what AkPayChannelList holds at
		// creation.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				AkPayChannelList.getServerPayList()));
		setContentView(list);
	}
}
