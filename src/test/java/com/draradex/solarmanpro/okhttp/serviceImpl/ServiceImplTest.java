/*
 * Exercises the app's login and plant-list services under Robolectric, with App.server() called
 * before each test. Each service call is subscribed with a CommonSubscriber whose callbacks write
 * into a local holder. App.waitFor gets a supplier that gives null until a callback has written,
 * and the test checks what it returns.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.util.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's ServiceImpl classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceImplTest {
    @Before
    public void setUp() {
        App.server();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersCode() {
        AbstractActivity ctx = (AbstractActivity) App.start();
        // Slot 0 takes the bean on success or the int code on error, and slot 1 takes the error
        // bean, so the two outcomes differ by type.
        final Object[] got = new Object[2];
        // The digest and the plain text both come from alice124, one digit off the alice123 that
        // the paging test logs in with.
        new LoginServiceImpl(ctx).login("alice@sunrise.example", EncryptUtils.getSHA256Digest("alice124"), "alice124", 2, false)
                .subscribe(new CommonSubscriber<LoginRetBean>(ctx) {
                    @Override
                    protected void onRightReturn(LoginRetBean retBean) {
                        got[0] = retBean;
                    }

                    @Override
                    protected void onErrorReturn(int code, LoginRetBean retBean) {
                        got[0] = code;
                        got[1] = retBean;
                    }
                });
        App.waitFor(() -> got[0]);
        // The int code is boxed to an Integer and compared as an Object, so a bean in slot 0 (a
        // success) fails here.
        assertEquals(400, got[0]);
        assertEquals("invalid_grant", ((LoginRetBean) got[1]).getCode());
    }

    @Test
    public void thePlantListComesInPages() {
        PlantServiceImpl plants = new PlantServiceImpl(App.login("alice@sunrise.example", "alice123"));
        List<String> first = names(plants, 1);
        List<String> second = names(plants, 2);
        assertEquals(3, first.size());
        assertEquals(3, second.size());
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        List<String> sorted = new ArrayList<>(all);
        sorted.sort(null);
        assertEquals(sorted, all);
        // The comparison is strict: the last name of page 1 sorts before the first name of page 2,
        // so no name is on both pages.
        assertTrue(first.get(2).compareTo(second.get(0)) < 0);
        assertTrue(names(plants, 9).isEmpty());
    }

    private static List<String> names(PlantServiceImpl plants, int page) {
        // The holder is a list because the anonymous subscriber can only capture effectively final
        // locals. An empty page still adds an empty list, so waitFor gets a non-null value.
        final List<List<String>> got = new ArrayList<>();
        plants.getPlantList(page, 3, "ASC", "name", new GetPlantListReqBean(), false).subscribe(new CommonSubscriber<PlantListRetBean>(App.context()) {
            @Override
            protected void onRightReturn(PlantListRetBean retBean) {
                List<String> names = new ArrayList<>();
                for (PlantBasicInfoRetBean plant : retBean.getData()) {
                    names.add(plant.getName());
                }
                got.add(names);
            }
        });
        return App.waitFor(() -> got.isEmpty() ? null : got.get(0));
    }
}
