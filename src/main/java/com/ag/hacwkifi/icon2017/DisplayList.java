/*
 * Lists the access-point names received in the "wifiPoints" intent extra as rows that slide in one
 * after another. Tapping a row, its label or its logo opens DemoActivity with that name under
 * "AccessPoints". The activity's values array is shared with HackifiAdapter, which reads it
 * directly for counts, items and click lookups. A banner ad is loaded, and clicking it sends an
 * analytics event built from string resources.
 */
package com.ag.hacwkifi.icon2017;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.agun.hacifi.app.HacApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DisplayList extends ListActivity {

    String[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleAnalytics.getInstance(getApplicationContext()).dispatchLocalHits();
        setContentView(R.layout.activity_displaylist);
        // Must be non-null, since getCount and every click handler read this array's length or
        // elements directly.
        values = getIntent().getStringArrayExtra("wifiPoints");
        HackifiAdapter adapter = new HackifiAdapter(this, values);
        setListAdapter(adapter);

        final AdView adView = findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // The action string is used for both the action and the label of the event.
        setupEvent(adView, R.string.banner, R.string.action, R.string.action);

    }

    void callAirPush() {
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, DemoActivity.class);
        // position indexes values directly because the adapter's getItem returns values[position].
        intent.putExtra("AccessPoints", values[position]);
        this.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads the outer values field rather than the array handed to super, so the two must stay the
     * same array.
     */
    class HackifiAdapter extends ArrayAdapter<String> {

        final Context context;

        public HackifiAdapter(Context _context, String[] values) {
            super(_context, R.layout.item, values);
            this.context = _context;

        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public String getItem(int position) {
            return values[position];

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is ignored, so each row, even a
            // scrolled-back one, runs its animation again.
            View rowView = inflater.inflate(R.layout.item, parent, false);


            TextView textView = rowView.findViewById(R.id.label);
            textView.setText(values[position]);
            // The row index travels as the tag, so the click handler can recover it. For example,
            // Integer 3 becomes "3" and then 3 again at parseInt.
            textView.setTag(position);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(getBaseContext(), DemoActivity.class);
                    intent.putExtra("AccessPoints", values[Integer.parseInt(v.getTag().toString())]);
                    startActivity(intent);

                }
            });

            ImageView imgView = rowView.findViewById(R.id.logo);
            imgView.setTag(position);


            imgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), DemoActivity.class);
                    intent.putExtra("AccessPoints", values[Integer.parseInt(v.getTag().toString())]);
                    startActivity(intent);

                }
            });

            Animation animation1 = AnimationUtils.loadAnimation(DisplayList.this, R.anim.slide_top_to_bottom);
            // Each row waits 500 ms more than the one above it: row 0 starts at once and row 3
            // after 1500 ms.
            animation1.setStartOffset(position * 500);

            rowView.startAnimation(animation1);

            return rowView;
        }


    }

    /**
     * The event is built at click time, so the three resource ids are resolved each time, and the
     * tracker comes from the HacApp application object.
     */
    private void setupEvent(View v, final int categoryId, final int actionId, final int labelId) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = ((HacApp) DisplayList.this.getApplication()).getTracker(HacApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(DisplayList.this.getString(categoryId))
                        .setAction(DisplayList.this.getString(actionId))
                        .setLabel(DisplayList.this.getString(labelId))
                        .build());
            }
        });
    }
}
