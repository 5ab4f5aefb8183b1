package com.to.optimizer.battery.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrmDBHelperTest {

    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    @Test
    public void modesAndAdStrategyRoundTrip() {
        OrmDBHelper helper = OrmDBHelper.getHelper();
        DaoModeBean modes = helper.getSaverModeBeanDao();
        ModeBean prolong = new ModeBean();
        prolong.modeType = 0;
        prolong.lightness = 20;
        ModeBean current = new ModeBean();
        current.modeType = 1;
        current.isUsed = true;
        modes.insert(prolong);
        modes.insert(current);
        assertEquals(2, modes.getSaverModeBeanCount());
        assertEquals(20, modes.getProlongSaverModeBean().lightness);
        long key = modes.getDefaultSaverModeBean().key;
        assertEquals(1, modes.getSaverModeBeanById(key).modeType);

        DaoGgclBean ggcl = helper.getGgclBeanDao();
        ggcl.insert(ggcl("a", "tagA", 1, 3, 2, 5));
        ggcl.insert(ggcl("b", "tagB", 1, 4, 3, 1));
        ggcl.insert(ggcl("c", "tagC", 2, 3, 2, 0));
        List<GgclBean> first = ggcl.getGgclByPriority(1);
        assertEquals(2, first.size());
        assertEquals("tagB", first.get(0).tag);
        assertEquals("tagA", ggcl.getTag(1, 3, 2));
        assertNull(ggcl.getTag(1, 3, 3));
    }

    private static GgclBean ggcl(String key, String tag, int position, int style, int partner, int priority) {
        GgclBean bean = new GgclBean();
        bean.key = key;
        bean.tag = tag;
        bean.position = position;
        bean.style = style;
        bean.partner = partner;
        bean.priority = priority;
        return bean;
    }
}
