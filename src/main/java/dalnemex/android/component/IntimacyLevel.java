package dalnemex.android.component;

/**
 * One of IntimacyView's level ranges: its span on the track in pixels (start, center, end), the
 * progress values that belong to it (min..max) and its zero-based level (index, value).
 */
class IntimacyLevel {

    final IntimacyView view;
    final double start;
    final double center;
    final double end;
    final int min;
    final int max;
    final int minProgress;
    final int maxProgress;
    final int index;
    final int value;

    IntimacyLevel(IntimacyView view, double start, double center, double end, int min, int max, int level) {
        this.view = view;
        this.start = start;
        this.center = center;
        this.end = end;
        this.min = min;
        this.max = max;
        this.minProgress = min;
        this.maxProgress = max;
        this.index = level;
        this.value = level;
    }
}
