/*
 * Holds one label and the run of shows grouped under it.
 */
package com.dalrevia.rfdtvnow.models.schedule;

import java.util.ArrayList;
import java.util.List;

public final class TVScheduleDay {
    public String label = "";
    public List<TVScheduleShow> shows = new ArrayList<>();
}
