/*
 * Covers the city list on three sides at once: the city database, the device's list in
 * LocalPlaceManager and the list the stub server keeps per user. The tests drive the add,
 * secondary-level and edit view models and then wait for their live data. serverList reads the
 * stub's store directly, and localList reads LocalPlaceManager, so each change is checked on both
 * sides. waitFor polls a condition with a timeout in seconds, and most steps are asynchronous.
 */
package com.jallenia.calendar.weather;

import static com.jallenia.calendar.weather.WeatherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.data.model.Place;
import com.jallenia.calendar.manager.LocalPlaceManager;
import com.jallenia.calendar.ui.city.viewmodel.AddCityViewModel;
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel;
import com.jallenia.calendar.ui.city.viewmodel.SecondaryCityViewModel;
import com.jallenia.stub.StubServer;
import com.jallenia.stub.WeatherHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Locating, adding, ordering and deleting cities: the city database, LocalPlaceManager and the server's list. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = WeatherTestSupport.start();
    }

    @After
    public void tearDown() {
        // Only the locate test sets this property. Clearing it here keeps the fix out of the other
        // tests.
        System.clearProperty("jallenia.location");
        server.stop();
    }

    private List<Integer> serverList() {
        List<Integer> ids = new ArrayList<>();
        // The stored list is keyed by the user id of the first user the stub holds by token, so
        // the helper relies on one user per run. Each element's "areaId" is read in stored order.
        Object list = server.store.get("weather.addresses." + server.usersByToken.values().iterator().next().userId);
        // When nothing is stored yet the list stays empty rather than null, so an empty server
        // list compares equal to an empty list.
        if (list != null) for (JsonElement e : (JsonArray) list) ids.add(e.getAsJsonObject().get("areaId").getAsInt());
        return ids;
    }

    private static List<Integer> localList() {
        List<Integer> ids = new ArrayList<>();
        // The device's list comes back in LocalPlaceManager's order, so order assertions check it
        // as well as contents.
        for (MyAddressBean.ItemAddressBean a : LocalPlaceManager.INSTANCE.getCityList()) ids.add(a.getAreaId());
        return ids;
    }

    /** Locate me: the fix of the location client becomes the nearest city of the database. */
    @Test
    public void locateMeSavesTheNearestCityOfTheFix() throws Exception {
        // The comma-separated fix gives, in order, longitude, latitude, area code, province, city,
        // district and AOI name.
        System.setProperty("jallenia.location", "121.4899,31.2231,310101,上海市,上海市,黄浦区,人民广场");
        AtomicReference<com.amap.api.location.AMapLocation> fix = new AtomicReference<>();
        // The callback runs asynchronously. The AtomicReference carries the fix back to the test
        // thread, where waitFor polls it for up to 5 s.
        LocalPlaceManager.INSTANCE.startLocation(RuntimeEnvironment.getApplication(), location -> {
            fix.set(location);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(waitFor(() -> fix.get() != null, 5));
        assertEquals(0, fix.get().getErrorCode());

        AddCityViewModel vm = new AddCityViewModel();
        // The fix's longitude and latitude go in as strings along with the AOI name. The test then
        // waits up to 10 s for localPlaceSaved to turn true.
        vm.getLocalPlaceByLocation(String.valueOf(fix.get().getLongitude()), String.valueOf(fix.get().getLatitude()), fix.get().getAoiName(), 0);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(vm.getLocalPlaceSaved().getValue()), 10));
        MyAddressBean.ItemAddressBean located = LocalPlaceManager.INSTANCE.getLocationPlace();
        // The saved place is the district 310101 at area level 3, and it is flagged as the located
        // place.
        assertEquals(310101, located.getAreaId());
        assertEquals(3, located.getAreaLevel());
        assertTrue(located.getLocation());
    }

    /** Nearest city: the squared distance orders the places, and the nearest takes the given name. */
    @Test
    public void nearestPlaceIsTheClosestByDistance() {
        List<Place> places = new ArrayList<>();
        // The target is (116.40, 39.93). The squared distances are about 0.0075 for id 1, 0.00027
        // for id 2 and 0.0087 for id 3, so id 2 is nearest.
        for (String[] p : new String[][]{{"1", "116.486409", "39.921489"}, {"2", "116.416357", "39.928353"}, {"3", "116.310316", "39.956074"}}) {
            Place place = new Place();
            place.setId(Integer.parseInt(p[0]));
            place.setLon(p[1]);
            place.setLat(p[2]);
            places.add(place);
        }
        Place nearest = new AddCityViewModel().nearestPlace("116.40", "39.93", "王府井", places);
        assertEquals(2, nearest.getId());
        // The nearest place takes the name that was passed in, not a name from its own data.
        assertEquals("王府井", nearest.getName());
    }

    /** Add a city: a hot city is sent to the server, kept locally and selected; a second add is refused. */
    @Test
    public void addedCityIsKeptByTheServerAndSelected() throws Exception {
        AddCityViewModel vm = new AddCityViewModel();
        vm.loadLocalPlaces();
        // The first hot city is 北京市, so index 0 adds area 110100.
        assertEquals("北京市", vm.getLocalPlaces().getValue().get(0).getName());
        vm.selectLocalPlace(0);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(vm.getAddSuccess().getValue()), 10));
        assertEquals(Collections.singletonList(110100), serverList());
        assertEquals(Collections.singletonList(110100), localList());
        // A successful add also makes the new city the selected area.
        assertEquals(110100, LocalPlaceManager.INSTANCE.getSelectedAreaId());

        vm.loadLocalPlaces();
        vm.selectLocalPlace(0);
        // The duplicate is refused without a server call: addSuccess turns false at once, with no
        // wait, and the server list keeps one entry.
        assertFalse(vm.getAddSuccess().getValue());
        assertEquals(Collections.singletonList(110100), serverList());

        // a new add screen (the tab passes no list) adds to the list the server keeps
        AddCityViewModel next = new AddCityViewModel();
        next.loadLocalPlaces();
        // Index 1 of the hot list is 310100, and it is appended after 110100 on the server.
        next.selectLocalPlace(1);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(next.getAddSuccess().getValue()), 10));
        assertEquals(List.of(110100, 310100), serverList());
    }

    /** An add the backend fails ends the loading, and the city can be added once the backend answers. */
    @Test
    public void failedAddEndsLoadingAndCanBeMadeAgain() throws Exception {
        // This handler throws, so every add fails until WeatherHandlers.register puts the normal
        // handlers back.
        server.handle("addAddressData", call -> {
            throw new IllegalStateException("backend down");
        });
        AddCityViewModel vm = new AddCityViewModel();
        vm.loadLocalPlaces();
        vm.selectLocalPlace(0);
        // Loading must end with false after the failure; otherwise the screen would keep its
        // spinner.
        assertTrue(waitFor(() -> Boolean.FALSE.equals(vm.getLoading().getValue()), 10));

        WeatherHandlers.register(server);
        vm.loadLocalPlaces();
        vm.selectLocalPlace(0);
        // The same view model succeeds once the handlers work again, so a failed add leaves no
        // state behind that blocks a retry.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(vm.getAddSuccess().getValue()), 10));
        assertEquals(Collections.singletonList(110100), serverList());
    }

    /** Levels 2 and 3: a province lists its cities, a city its districts; a district is added. */
    @Test
    public void provinceListsItsCitiesAndADistrictIsAdded() throws Exception {
        AddCityViewModel add = new AddCityViewModel();
        // Level "1" lists the provinces, which arrive asynchronously in cityPlaces.
        add.findPlaceByLevel("1");
        assertTrue(waitFor(() -> add.getCityPlaces().getValue() != null, 10));
        // The index is found by name so the test does not depend on the order of the provinces.
        int guangdong = -1;
        for (int i = 0; i < add.getCityPlaces().getValue().size(); i++) {
            if (add.getCityPlaces().getValue().get(i).getName().equals("广东省")) guangdong = i;
        }
        add.selectCityPlace(guangdong);
        assertEquals(440000, add.getSelectedPlaceLive().getValue().getId());

        SecondaryCityViewModel cities = new SecondaryCityViewModel();
        // Each level gets its own view model, fed the place selected one level up: province, then
        // city, then district.
        cities.onParentSelected(add.getSelectedPlaceLive().getValue());
        assertTrue(waitFor(() -> cities.getPlaces().getValue() != null, 10));
        assertEquals("广州市", cities.getPlaces().getValue().get(0).getName());
        cities.onPlaceClicked(0);

        SecondaryCityViewModel districts = new SecondaryCityViewModel();
        districts.onParentSelected(cities.getSelectedPlace().getValue());
        assertTrue(waitFor(() -> districts.getPlaces().getValue() != null, 10));
        assertEquals(3, districts.getPlaces().getValue().size());
        // Checking index 2 of the three districts adds 440106 and makes it the selected area.
        districts.onPlaceChecked(2);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(districts.getSelectStatus().getValue()), 10));
        assertEquals(Collections.singletonList(440106), serverList());
        assertEquals(440106, LocalPlaceManager.INSTANCE.getSelectedAreaId());
    }

    /** Edit cities: reorder, push city and delete are kept by the server and on the device. */
    @Test
    public void reorderPushAndDeleteAreKeptByTheServer() throws Exception {
        AddCityViewModel add = new AddCityViewModel();
        add.loadLocalPlaces();
        for (int i = 0; i < 3; i++) {
            // addSuccess is reset before each add so that waitFor sees this add's result and not
            // the true left by the previous one.
            add.getAddSuccess().setValue(null);
            add.selectLocalPlace(i);
            assertTrue(waitFor(() -> Boolean.TRUE.equals(add.getAddSuccess().getValue()), 10));
        }
        assertEquals(List.of(110100, 310100, 440100), serverList());

        EditCityViewModel edit = new EditCityViewModel();
        edit.loadAddressList();
        assertTrue(waitFor(() -> edit.getAddressList().getValue() != null && edit.getAddressList().getValue().size() == 3, 10));
        // A copy is reversed so the live data's own list is not changed. updateRequestList must
        // come before editPlaceByNet, which sends the order.
        List<MyAddressBean.ItemAddressBean> reordered = new ArrayList<>(edit.getAddressList().getValue());
        Collections.reverse(reordered);
        edit.updateRequestList(reordered);
        edit.editPlaceByNet();
        assertTrue(waitFor(() -> serverList().equals(List.of(440100, 310100, 110100)), 10));
        // the device keeps the new order, and the list reloads in it
        assertTrue(waitFor(() -> localList().equals(List.of(440100, 310100, 110100)), 10));
        assertTrue(waitFor(() -> edit.getAddressList().getValue().get(0).getAreaId() == 440100, 10));

        // After the reversal, index 1 is 310100, so the push city becomes 310100.
        edit.setPushPlace(reordered.get(1));
        assertTrue(waitFor(() -> LocalPlaceManager.INSTANCE.getDefaultPushId() == 310100, 10));

        // Removing index 1 takes out 310100. The shortened list is passed on before delPlace is
        // called.
        MyAddressBean.ItemAddressBean shanghai = reordered.remove(1);
        edit.updateRequestList(reordered);
        edit.delPlace(shanghai);
        assertTrue(waitFor(() -> serverList().equals(List.of(440100, 110100)), 10));
        // the device drops the city when the server's reply is handled, just after the server keeps it
        assertTrue(waitFor(() -> !localList().contains(310100), 10));
    }
}
