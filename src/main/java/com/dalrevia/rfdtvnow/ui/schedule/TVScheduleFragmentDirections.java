/*
 * Builds the navigation action that carries one int id and five strings from the schedule list to
 * the schedule detail screen. Both constructors are private, so the static factory is the only way
 * to get an instance. The constructor checks title and airDate for null and stores all six values
 * in one map, and the setters can then replace single values. getArguments copies the map into a
 * Bundle under the same key names, and getActionId supplies the destination action. equals and
 * hashCode cover every argument plus the action id, so two actions holding the same values compare
 * equal.
 */
package com.dalrevia.rfdtvnow.ui.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

import java.util.HashMap;

public class TVScheduleFragmentDirections {
  /**
   * Private, so this class is used only through its static factory and never instantiated.
   */
  private TVScheduleFragmentDirections() {
  }

  /**
   * Returns a new action on every call. It throws IllegalArgumentException when title or airDate
   * is null, while summary, detail and imageURL may be null.
   */
  @NonNull
  public static ActionTVScheduleFragmentToTVScheduleDetailFragment actionTVScheduleFragmentToTVScheduleDetailFragment(
      int id, @NonNull String title, String summary, String detail, String imageURL,
      @NonNull String airDate) {
    return new ActionTVScheduleFragmentToTVScheduleDetailFragment(id, title, summary, detail, imageURL, airDate);
  }

  public static class ActionTVScheduleFragmentToTVScheduleDetailFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. It holds an Integer for id and Strings, possibly null, for
     * the rest, and the casts in the getters and getArguments rely on that typing.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTVScheduleFragmentToTVScheduleDetailFragment(int id, @NonNull String title,
        String summary, String detail, String imageURL, @NonNull String airDate) {
      // title and airDate are checked at runtime because the @NonNull annotation alone does not
      // stop a caller from passing null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      if (airDate == null) {
        throw new IllegalArgumentException("Argument \"airDate\" is marked as non-null but was passed a null value.");
      }
      // The constructor puts all six keys, so every containsKey check in getArguments and equals
      // finds its key from the start. id is autoboxed here and unboxed again by the (int) casts.
      this.arguments.put("id", id);
      this.arguments.put("title", title);
      this.arguments.put("summary", summary);
      this.arguments.put("detail", detail);
      this.arguments.put("imageURL", imageURL);
      this.arguments.put("airDate", airDate);
    }

    /**
     * Each setter overwrites the value stored by the constructor and returns this, so calls can be
     * chained, for example factory(...).setSummary(s).setDetail(d).
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setTitle(@NonNull String title) {
      // Same null rule as the constructor, so title can never become null after creation.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setSummary(String summary) {
      this.arguments.put("summary", summary);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setDetail(String detail) {
      this.arguments.put("detail", detail);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setImageURL(String imageURL) {
      this.arguments.put("imageURL", imageURL);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTVScheduleFragmentToTVScheduleDetailFragment setAirDate(@NonNull String airDate) {
      // Same null rule as the constructor, so airDate can never become null after creation.
      if (airDate == null) {
        throw new IllegalArgumentException("Argument \"airDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("airDate", airDate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls do not change a Bundle that was
      // already returned.
      Bundle __result = new Bundle();
      // Each key is copied only if the map has it. A null string is still copied, as a null value
      // under its key, because only the key's presence is tested.
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("summary")) {
        String summary = (String) arguments.get("summary");
        __result.putString("summary", summary);
      }
      if (arguments.containsKey("detail")) {
        String detail = (String) arguments.get("detail");
        __result.putString("detail", detail);
      }
      if (arguments.containsKey("imageURL")) {
        String imageURL = (String) arguments.get("imageURL");
        __result.putString("imageURL", imageURL);
      }
      if (arguments.containsKey("airDate")) {
        String airDate = (String) arguments.get("airDate");
        __result.putString("airDate", airDate);
      }
      return __result;
    }

    /**
     * Unboxes the stored Integer. The constructor always stores id, so the cast has a value to
     * unbox.
     */
    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getSummary() {
      return (String) arguments.get("summary");
    }

    @SuppressWarnings("unchecked")
    public String getDetail() {
      return (String) arguments.get("detail");
    }

    @SuppressWarnings("unchecked")
    public String getImageURL() {
      return (String) arguments.get("imageURL");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAirDate() {
      return (String) arguments.get("airDate");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTVScheduleFragmentToTVScheduleDetailFragment that = (ActionTVScheduleFragmentToTVScheduleDetailFragment) object;
      // Each argument is compared in two steps: first whether both maps have the key, then the
      // value itself, with two nulls counting as equal.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("summary") != that.arguments.containsKey("summary")) {
        return false;
      }
      if (getSummary() != null ? !getSummary().equals(that.getSummary()) : that.getSummary() != null) {
        return false;
      }
      if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
        return false;
      }
      if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
        return false;
      }
      if (arguments.containsKey("imageURL") != that.arguments.containsKey("imageURL")) {
        return false;
      }
      if (getImageURL() != null ? !getImageURL().equals(that.getImageURL()) : that.getImageURL() != null) {
        return false;
      }
      if (arguments.containsKey("airDate") != that.arguments.containsKey("airDate")) {
        return false;
      }
      if (getAirDate() != null ? !getAirDate().equals(that.getAirDate()) : that.getAirDate() != null) {
        return false;
      }
      // The action id is a constant resource for this class, so this check matches for any two
      // instances of it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the usual multiply-by-31 hash over the same values that equals compares, in the same
      // order, so equal actions give equal hashes.
      int result = 1;
      result = 31 * result + getId();
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getSummary() != null ? getSummary().hashCode() : 0);
      result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
      result = 31 * result + (getImageURL() != null ? getImageURL().hashCode() : 0);
      result = 31 * result + (getAirDate() != null ? getAirDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null strings appear as "null" in the text. The action id comes first, then each argument.
      return "ActionTVScheduleFragmentToTVScheduleDetailFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", title=" + getTitle()
          + ", summary=" + getSummary()
          + ", detail=" + getDetail()
          + ", imageURL=" + getImageURL()
          + ", airDate=" + getAirDate()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. NavController.navigate uses it to find the
      // destination, while getArguments supplies the values.
      return R.id.action_TVScheduleFragment_to_TVScheduleDetailFragment;
    }
  }
}
