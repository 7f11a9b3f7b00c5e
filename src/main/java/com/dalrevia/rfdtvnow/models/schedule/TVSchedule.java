/*
 * Splits the shows list into day groups by walking it in order and starting a new TVScheduleDay
 * whenever a show's air-date label differs from the previous one.
 */
package com.dalrevia.rfdtvnow.models.schedule;

import java.util.ArrayList;
import java.util.List;

public final class TVSchedule {
    public List<TVScheduleShow> shows = null;

    /**
     * Returns null when shows is null, and drops shows that have no airDate. Only adjacent labels
     * merge, so labels A, A, B, A give three days holding 2, 1 and 1 shows.
     */
    public List<TVScheduleDay> groupedByDay() {
        List<TVScheduleDay> groupedShows = null;
        if ((this.shows != null)) {
            String airDateLabel = null;
            TVScheduleDay last = null;
            groupedShows = new ArrayList<>();
            for (TVScheduleShow show : this.shows) {
                String label = show.airDateLabel();
                if ((label != null)) {
                    if (!label.equals(airDateLabel)) {
                        last = new TVScheduleDay();
                        last.label = label;
                        groupedShows.add(last);
                        airDateLabel = label;
                    }
                    last.shows.add(show);
                }
            }
        }
        return groupedShows;
    }
}
