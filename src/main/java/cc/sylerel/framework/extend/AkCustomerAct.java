/*
 * Shows an activity whose only view is a text line holding the AK_CUSTOMER_SERVICE setting, which
 * is empty when the key is missing. The tests expect openCustomerserviceCenter to start it.
 */
package cc.sylerel.framework.extend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cc.sylerel.framework.util.PlatformConfig;

/** Shows the customer-service contact from the platform settings. */
public class AkCustomerAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView contact = new TextView(this);
		contact.setText(PlatformConfig.getInstance().getData("AK_CUSTOMER_SERVICE", ""));
		setContentView(contact);
	}
}
