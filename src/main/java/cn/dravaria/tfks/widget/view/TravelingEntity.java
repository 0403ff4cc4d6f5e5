package cn.dravaria.tfks.widget.view;

/**
 * An entry of the traveling list; the code only ever creates empty ones.
 */
public class TravelingEntity {
}
