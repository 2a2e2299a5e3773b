/*
 * Keeps open activities in a list in push order, with the last element as the top, and finishes
 * them from the top, by index, or in ranges. getInstance lazily creates one shared instance,
 * though the public constructor also allows separate stacks. Each finishing path calls finish() on
 * an activity and drops it from the list. finishMiddle sets an exiting flag, which isExiting reads
 * and resetExiting clears.
 */
package dalnemex.android.activity2;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {
    private ArrayList activities;
    private boolean exiting = false;
    /**
     * Created on the first getInstance call.
     */
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    public ActivityStack() {
        activities = new ArrayList();
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Null when the stack is empty.
     */
    public Activity getTop() {
        return activities.isEmpty() ? null : (Activity) activities.get(activities.size() - 1);
    }

    public void finishTop() {
        // Without this guard an empty list would make get(-1) throw.
        if (activities.size() != 0) {
            ((Activity) activities.get(activities.size() - 1)).finish();
            activities.remove(activities.size() - 1);
        }
    }

    public void finishTopActivities(int num) {
        // Each pass removes the current top; once the list is empty, get(-1) throws and the empty
        // catch swallows it, so 5 on a 3-entry stack finishes all 3.
        for (int index = 0; index < num; index++) {
            try {
                ((Activity) activities.get(activities.size() - 1)).finish();
                activities.remove(activities.size() - 1);
            } catch (Exception e) {
            }
        }

    }

    public void finishActivity(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size-1.
        Log.e("remove", ((Activity) activities.get(index)).getClass()
                .getName());
        ((Activity) activities.get(index)).finish();
        activities.remove(index);
    }

    /**
     * Finishes every earlier entry of the top's class, so one screen of that kind stays, e.g.
     * [Main, Chat, Info, Chat] becomes [Main, Info, Chat].
     */
    public void checkStack() {
        Activity top = getTop();
        // Walking downward means each removal shifts only entries above the index, which were
        // already checked; with zero or one entry the loop never runs, so a null top is never
        // dereferenced.
        for (int index = activities.size() - 2; index >= 0; index--) {
            if (activities.get(index).getClass() == top.getClass()) {
                finishActivity(index);
            }
        }
    }

    public void finishAll() {
        if (activities != null) {
            Iterator iterator = activities.iterator();

            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                activity.finish();
            }

            // Cleared after the loop rather than removed inside it, so the iterator sees no
            // concurrent modification.
            activities.clear();
        }
    }

    public void finishBelowTop() {
        // Removes index 0 repeatedly, so [A, B, C] becomes [C].
        while (activities.size() > 1)
            finishActivity(0);
    }

    public void finishAboveRoot() {
        // Removes the last entry repeatedly, so [A, B, C] becomes [A].
        while (activities.size() > 1)
            finishActivity(activities.size() - 1);
    }

    public void finishMiddle() {
        // Keeps the first and last, so [A, B, C, D] becomes [A, D]; the flag is set even when
        // nothing was removed.
        while (activities.size() > 2)
            finishActivity(1);

        exiting = true;
    }

    public boolean isExiting() {
        return exiting;
    }

    public void resetExiting() {
        exiting = false;
    }
}
