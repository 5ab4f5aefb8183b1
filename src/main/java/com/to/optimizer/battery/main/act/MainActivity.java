package com.to.optimizer.battery.main.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.charge.ChargeFragment;
import com.to.optimizer.battery.common.BaseFragmentActivity;
import com.to.optimizer.battery.mode.ModeSettingFragment;
import com.to.optimizer.battery.mode.SmartSaverFragment;
import com.to.optimizer.battery.rank.act.UsageRankActivity;
import com.to.optimizer.battery.view.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the main screen and the other fragment screens as tabs. The "to" extra names the screen to
 * show by its fragment's simple name ("ChargeActivity" also means the charge screen); none or an
 * unknown name shows the main screen. The fragments read "from" from this activity's intent. A tab's
 * fragments are added the first time it is shown.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final List<MainTab> tabs = new ArrayList<MainTab>();
    private LinearLayout tabBar;
    int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        addTab(R.drawable.battery_icon, R.drawable.battery_icon, R.id.main_page_main,
                new int[]{R.id.main_page_main}, new Fragment[]{new MainFragment()});
        addTab(R.drawable.battery_charge_n, R.drawable.battery_charge, R.id.main_page_charge,
                new int[]{R.id.main_page_charge}, new Fragment[]{new ChargeFragment()}, "ChargeActivity");
        addTab(R.drawable.battery_savermode_n, R.drawable.battery_savermode, R.id.main_page_mode,
                new int[]{R.id.main_page_smart, R.id.main_page_modes},
                new Fragment[]{new SmartSaverFragment(this), new ModeSettingFragment(this)});
        addTab(R.drawable.icon_rank_trophy, R.drawable.icon_rank_trophy, R.id.main_page_rank,
                new int[]{R.id.main_page_rank}, new Fragment[]{new UsageRankActivity()});
        selectTab(indexOf(getIntent().getStringExtra("to")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(indexOf(intent.getStringExtra("to")));
    }

    private void addTab(int icon, int selectedIcon, int pageId, int[] containerIds,
                        Fragment[] fragments, String... aliases) {
        TabItem view = (TabItem) getLayoutInflater().inflate(R.layout.main_tab_item, tabBar, false);
        view.setTag(tabs.size());
        view.setOnClickListener(this);
        tabBar.addView(view);
        tabs.add(new MainTab(view, icon, selectedIcon, pageId, containerIds, fragments, aliases));
    }

    private int indexOf(String to) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).names.contains(to)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shows the page of tab index and hides the others. A container that already holds a fragment
     * (the one added before, or the one restored after re-creation) keeps it.
     */
    void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            MainTab tab = tabs.get(i);
            boolean selected = i == index;
            tab.view.setSelected(selected);
            tab.view.setIcon(selected ? tab.selectedIcon : tab.icon);
            findViewById(tab.pageId).setVisibility(selected ? View.VISIBLE : View.GONE);
            for (int j = 0; selected && j < tab.containerIds.length; j++) {
                if (manager.findFragmentById(tab.containerIds[j]) == null) {
                    transaction.add(tab.containerIds[j], tab.fragments[j]);
                }
            }
        }
        transaction.commit();
        current = index;
    }

    /**
     * Back on another tab returns to the main screen; there MainFragment closes its drawer or
     * exits on a second press.
     */
    @Override
    public void onBackPressed() {
        if (current != 0) {
            selectTab(0);
        } else {
            ((MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_page_main)).goBack();
        }
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }
}
