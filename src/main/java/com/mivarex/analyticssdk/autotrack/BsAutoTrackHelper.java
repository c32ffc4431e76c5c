/*
 * Static hooks called on widget clicks turn each click into an auto-track event: plain views,
 * dialogs, adapter views, expandable-list rows, compound buttons and menu items. Each hook first
 * asks shouldSkipTrack, which checks the BsAnalyticsConfigure widget switch and the
 * ignored-activity list from BsEventAgent. It then builds a JSONObject of element_* keys for the
 * widget's type, id, text, position, host Activity, page name and title. Its string goes to
 * BsEventAgent.onEvent with event id 0 and alias "widget_alias". The JSON building and the event
 * call sit inside try blocks that catch and print exceptions.
 */
package com.mivarex.analyticssdk.autotrack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.BsEventAgent;
import com.mivarex.analyticssdk.d.Logger;

import java.util.Locale;

import org.json.JSONObject;

public class BsAutoTrackHelper {

    /**
     * Returns true, meaning skip, for a null context, when widget auto-track is off app-wide, or
     * when the host Activity's canonical name is in the ignored list. If no Activity can be found
     * from the context, only the app-wide switch applies.
     */
    private static boolean shouldSkipTrack(Context context) {
        if (context == null) return true;

        Activity activity = ViewInfoUtils.getActivity(context);

        if (!BsAnalyticsConfigure.getInstance(context).isWidgetAutoTrackEnable()) {
            //整个应用下的所有控件都不跟踪
            Logger.log("BsAutoTrackHelper", "widget autoTrack is disabled");
            return true;
        } else if (activity != null &&
                BsEventAgent.getInstance(context).getIgnoreActivies().contains(activity.getClass().getCanonicalName().toString())) {
            //某个Activity里面的控件不需要跟踪
            Logger.log("BsAutoTrackHelper", "this activity is ignored");

            return true;
        } else {
            return false;
        }
    }

    /**
     * A childPosition of -1 marks a group-row click. trackExpandableListViewGroupOnClick passes
     * that value.
     */
    public static void trackExpandableListViewChildOnClick(ExpandableListView expandableListView, View childView, int groupPosition, int childPosition) {
        Logger.log("BsAutoTrackHelper", "autotrack: ExpandableListViewChild clicked");
        try {
            Context context = expandableListView.getContext();
            if (context == null) return;

            if (shouldSkipTrack(context)) return;

            JSONObject jsonObject = new JSONObject();
            Activity activity = ViewInfoUtils.getActivity(context);
            if (activity != null) {
                jsonObject.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
            }
            // Example: a click on group 2, child 3 gives "2:3", and a click on the group row 2
            // gives "2". A fixed locale keeps the digits in ASCII form.
            String position = childPosition != -1 ? String.format(Locale.CHINA, "%d:%d", groupPosition, childPosition) :
                    String.format(Locale.CHINA, "%d", groupPosition);
            jsonObject.put("element_position", position);
            // The id is taken from the ExpandableListView itself, not the clicked row, so every
            // row in one list reports the same element_id.
            String viewId = ViewInfoUtils.getViewId(expandableListView);
            if (!TextUtils.isEmpty(viewId)) {
                jsonObject.put("element_id", viewId);
            }
            jsonObject.put("element_type", "ExpandableListView");

            // A row that is a ViewGroup has the text of its children gathered. A single view uses
            // getViewContent instead.
            String viewText = null;
            if (childView instanceof ViewGroup) {
                try {
                    viewText = ViewInfoUtils.collectText(new StringBuilder(), (ViewGroup) childView);
                    if (!TextUtils.isEmpty(viewText)) {
                        // The final character of collectText's result is dropped before it is
                        // sent.
                        viewText = viewText.substring(0, viewText.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                viewText = ViewInfoUtils.getViewContent(childView);
            }
            if (!TextUtils.isEmpty(viewText)) {
                jsonObject.put("element_content", viewText);
            }
            // Event id 0 makes BsEventAgent skip config lookup on its local-database path and
            // store the row in its default table.
            BsEventAgent.getInstance(context).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the child handler with childPosition -1, so a group click differs only by its
     * single-number element_position.
     */
    public static void trackExpandableListViewGroupOnClick(ExpandableListView expandableListView, View groupView, int groupPosition) {
        Logger.log("BsAutoTrackHelper", "autotrack: ExpandableListViewGroup clicked");
        BsAutoTrackHelper.trackExpandableListViewChildOnClick(expandableListView, groupView, groupPosition, -1);
    }


    /**
     * position is the which value from a DialogInterface click listener, passed to getButton. A
     * value that matches no button gives a null button, so no element_content is sent.
     */
    public static void trackViewOnClick(DialogInterface dialog, int position) {
        Logger.log("BsAutoTrackHelper", "autotrack: dialog clicked");
        try {
            Dialog mDialog = null;
            // A DialogInterface that is not a Dialog has no context to read, so nothing is
            // tracked.
            if (dialog instanceof Dialog) {
                mDialog = (Dialog) dialog;
            }
            if (mDialog == null) {
                return;
            }

            Context context = mDialog.getContext();
            if (shouldSkipTrack(context)) return;

            // When the dialog's context does not resolve to an Activity, the Activity that owns
            // the dialog is used instead.
            Activity activity = ViewInfoUtils.getActivity(context);
            if (activity == null) {
                activity = mDialog.getOwnerActivity();
            }

            JSONObject jsonObject = new JSONObject();
            if (activity != null) {
                jsonObject.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
            }

            Logger.log("AutoTrack", "dialogType: " + mDialog.getClass().getCanonicalName());
            Button button = null;

            // Framework AlertDialogs match by type. AppCompat dialogs match by exact class name,
            // so a subclass of the AppCompat dialog gets no button text.
            if (mDialog instanceof AlertDialog) {
                button = ((AlertDialog) mDialog).getButton(position);
            } else {
                if ("androidx.appcompat.app.AlertDialog".equals(mDialog.getClass().getCanonicalName())) {
                    androidx.appcompat.app.AlertDialog mAlertDialog = (androidx.appcompat.app.AlertDialog) mDialog;
                    button = mAlertDialog.getButton(position);
                } else if ("androidx.appcompat.app.AlertDialog".equals(mDialog.getClass().getCanonicalName())) {
                    androidx.appcompat.app.AlertDialog mAlertDialog = (androidx.appcompat.app.AlertDialog) mDialog;
                    button = mAlertDialog.getButton(position);
                }
            }

            if (button != null) {
                // The button's label becomes element_content, so it shows which dialog button was
                // pressed.
                jsonObject.put("element_content", button.getText());
            }
            jsonObject.put("element_type", "Dialog");
            BsEventAgent.getInstance(context).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other hooks, the skip check runs before the try block, so its exceptions are not
     * caught here.
     */
    public static void trackViewOnClick(View view) {
        Logger.log("BsAutoTrackHelper", "autotrack: View clicked");
        if (shouldSkipTrack(view.getContext())) return;

        try {
            JSONObject jsonObject = new JSONObject();
            String viewType = "";
            if (view == null) {
                viewType = "";
            } else {
                Logger.log("AutoTrack", "viewType: " + view.getClass().getCanonicalName());
                viewType = view.getClass().getCanonicalName();
                // Order matters: CheckBox, Switch, RadioButton and ToggleButton are all Buttons
                // and Button is a TextView, so the more specific checks come first. A CheckBox
                // reports "CheckBox", not "Button". Other views keep their canonical class name.
                if (view instanceof CheckBox) {
                    viewType = "CheckBox";
                } else if (view instanceof Switch) {
                    viewType = "Switch";
                } else if (view instanceof RadioButton) {
                    viewType = "RadioButton";
                } else if (view instanceof ToggleButton) {
                    viewType = "ToggleButton";
                } else if (view instanceof Button) {
                    viewType = "Button";
                } else if (view instanceof TextView) {
                    viewType = "TextView";
                } else if (view instanceof ImageButton) {
                    viewType = "ImageButton";
                } else if (view instanceof ImageView) {
                    viewType = "ImageView";
                }
            }

            jsonObject.put("element_type", viewType);
            // Under org.json, putting a null value removes the key, so a null id or content leaves
            // that key out instead of storing null.
            jsonObject.put("element_id", ViewInfoUtils.getViewId(view));
            jsonObject.put("element_content", ViewInfoUtils.getViewContent(view));

            // The Activity is resolved from the view here, while the other hooks resolve it from a
            // context.
            Activity activity = ViewInfoUtils.getActivity(view);
            if (activity != null) {
                jsonObject.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
            }

            BsEventAgent.getInstance(view.getContext()).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position is the adapter index of the clicked item and is always sent as a string.
     */
    public static void trackViewOnClick(AdapterView parent, View view, int position) {

        Logger.log("BsAutoTrackHelper", "autotrack: AdapterView clicked");
        try {

            Context context = parent.getContext();
            if (context == null) return;

            if (shouldSkipTrack(context)) return;

            JSONObject jsonObject = new JSONObject();


            String viewContent = "";
            Activity activity = ViewInfoUtils.getActivity(context);
            String viewId = ViewInfoUtils.getViewId(parent);

            if (!TextUtils.isEmpty(viewId)) {
                jsonObject.put("element_id", viewId);
            }

            if (activity != null) {
                jsonObject.put("element_activity", activity.getClass().getCanonicalName());
                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
            }
            jsonObject.put("element_position", String.valueOf(position));
            String viewType = "";
            // A Spinner sends the item's text only when the adapter item is a String. Other item
            // types send no element_content.
            if (parent instanceof Spinner) {
                viewType = "Spinner";
                jsonObject.put("element_type", viewType);
                Object item = parent.getItemAtPosition(position);
                if (item != null && item instanceof String) {
                    viewContent = (String) item;
                    jsonObject.put("element_content", viewContent);
                }

            } else {
                // AdapterViews other than ListView or GridView send no element_type but still send
                // the row's text.
                if (parent instanceof ListView) {
                    viewType = "ListView";
                    jsonObject.put("element_type", viewType);
                } else if (parent instanceof GridView) {
                    viewType = "GridView";
                    jsonObject.put("element_type", viewType);
                }

                if (view instanceof ViewGroup) {
                    try {
                        viewContent = ViewInfoUtils.collectText(new StringBuilder(), (ViewGroup) view);
                        if (!TextUtils.isEmpty(viewContent)) {
                            viewContent = viewContent.substring(0, viewContent.length() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    viewContent = ViewInfoUtils.getViewContent(view);
                }
                if (!TextUtils.isEmpty(viewContent)) {
                    jsonObject.put("element_content", viewContent);
                }
            }
            BsEventAgent.getInstance(context).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isChecked is the new state handed to the change listener. It picks the ToggleButton label
     * and is also sent as its own isChecked field.
     */
    public static void trackViewOnClick(CompoundButton compoundButton, boolean isChecked) {
        Logger.log("BsAutoTrackHelper", "autotrack: CompoundButton clicked");
        try {
            Logger.log("AutoTrack", "viewType: " + compoundButton.getClass().getCanonicalName());
            Context context = compoundButton.getContext();
            if (context == null) return;
            if (shouldSkipTrack(context)) return;

            JSONObject jsonObject = new JSONObject();

            String viewType = "";
            String viewContent = "";
            Activity activity = ViewInfoUtils.getActivity(context);

            try {
                // getResourceEntryName throws for a view without an id or one with an id that
                // isn't a resource. That is caught, so only element_id is left out.
                String viewId = context.getResources().getResourceEntryName(compoundButton.getId());
                if (!TextUtils.isEmpty(viewId)) {
                    jsonObject.put("element_id", viewId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activity != null) {
                jsonObject.put("element_activity", activity.getClass().getCanonicalName());

                if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                    jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                }
                jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
            }


            if (compoundButton instanceof CheckBox) {
                viewType = "CheckBox";
                if (!TextUtils.isEmpty(((CheckBox) compoundButton).getText())) {
                    viewContent = ((CheckBox) compoundButton).getText().toString();
                }
            } else if (compoundButton instanceof ToggleButton) {
                viewType = "ToggleButton";
                // A ToggleButton reports the label for its new state: the on text when checked,
                // the off text when unchecked.
                if (isChecked) {
                    if (!TextUtils.isEmpty(((ToggleButton) compoundButton).getTextOn())) {
                        viewContent = ((ToggleButton) compoundButton).getTextOn().toString();
                    }
                } else {
                    if (!TextUtils.isEmpty(((ToggleButton) compoundButton).getTextOff())) {
                        viewContent = ((ToggleButton) compoundButton).getTextOff().toString();
                    }
                }
            } else if (compoundButton instanceof RadioButton) {
                viewType = "RadioButton";
                if (!TextUtils.isEmpty(((RadioButton) compoundButton).getText())) {
                    viewContent = ((RadioButton) compoundButton).getText().toString();
                }
            } else {
                // A Switch or any other CompoundButton type reports its canonical class name and
                // no content.
                viewType = compoundButton.getClass().getCanonicalName();
            }


            if (!TextUtils.isEmpty(viewContent)) {
                jsonObject.put("element_content", viewContent);
            }

            if (!TextUtils.isEmpty(viewType)) {
                jsonObject.put("element_type", viewType);
            }

            jsonObject.put("isChecked", isChecked);

            BsEventAgent.getInstance(context).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bridge is used only when it is a Context. Any other object leaves context null, and
     * shouldSkipTrack then returns true, so nothing is tracked.
     */
    public static void trackViewOnClick(Object bridge, MenuItem item) {
        Logger.log("BsAutoTrackHelper", "autotrack: MenuItem clicked");
        try {
            Context context = null;
            if (bridge instanceof Context) context = (Context) bridge;

            if (shouldSkipTrack(context)) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("element_type", "menuItem");
            // The menu item's title is sent as element_content, and element_type is always
            // "menuItem".
            jsonObject.put("element_content", item.getTitle());

            if (context != null) {
                String viewId = null;
                try {
                    // Menu item ids that are not resources throw here. The error is caught and
                    // printed, and element_id is left out.
                    viewId = context.getResources().getResourceEntryName(item.getItemId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(viewId)) {
                    jsonObject.put("element_id", viewId);
                }

                Activity activity = ViewInfoUtils.getActivity(context);
                if (activity != null) {
                    jsonObject.put("element_activity", activity.getClass().getCanonicalName());
                    if (BsEventAgent.getInstance(activity).getPagesNames().containsKey(activity.getClass().getCanonicalName())) {
                        jsonObject.put("element_pagename", BsEventAgent.getInstance(activity).getPagesNames().get(activity.getClass().getCanonicalName()));
                    }
                    jsonObject.put("element_activity_title", ViewInfoUtils.getActivityTitle(activity));
                }
            }
            BsEventAgent.getInstance(context).onEvent(0, "widget_alias", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
