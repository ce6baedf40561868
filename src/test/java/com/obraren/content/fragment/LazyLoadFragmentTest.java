package com.obraren.content.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {

    public static class Probe extends LazyLoadFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                android.os.Bundle savedInstanceState) {
            return new android.view.View(inflater.getContext());
        }

        @Override
        public void lazyFetchData() {
            events.add("fetch");
        }

        @Override
        public void onVisible() {
            events.add("visible");
        }

        @Override
        public void onInvisible() {
            events.add("invisible");
        }
    }

    @Test
    public void fetchesOnceOnlyWhenCreatedAndVisible() {
        Probe probe = new Probe();
        probe.setUserVisibleHint(false);
        assertEquals(List.of("invisible"), probe.events);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe shown = new Probe();
        activity.getSupportFragmentManager().beginTransaction()
                .add(probe, null).add(android.R.id.content, shown).commitNow();
        assertEquals("created and visible: fetched at resume", List.of("visible", "fetch"), shown.events);
        assertEquals("hidden from the user: nothing fetched", List.of("invisible"), probe.events);

        probe.setUserVisibleHint(true);
        probe.setUserVisibleHint(false);
        probe.setUserVisibleHint(true);
        assertEquals(List.of("invisible", "visible", "fetch", "invisible", "visible"), probe.events);
    }
}
