/*
 * Shows the about screen, which fills a text view with the version name from AppConfig and closes
 * when the back row is tapped.
 */
package com.to.optimizer.battery.more.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.util.AppConfig;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout backButton;
    private TextView infoText;
    private static final String TAG = AboutUsActivity.class.getSimpleName();

    @Override
    public void onClick(View view)
    {
        // Only the back row has this activity as its click listener, so any other id falls through
        // and does nothing.
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        infoText = (TextView) findViewById(R.id.tv_version_info);
        // Set after setContentView, because findViewById returns views only from the inflated
        // layout.
        infoText.setText(AppConfig.getVersionName());
    }

}
