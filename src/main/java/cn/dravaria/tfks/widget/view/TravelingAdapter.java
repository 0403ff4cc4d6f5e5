package cn.dravaria.tfks.widget.view;

/**
 * The adapter of the traveling list; the one screen that names it never creates it.
 */
public class TravelingAdapter {
}
