package cn.dravaria.tfks.widget.view;

/**
 * An entry of the operation header's grid.
 */
public class OperationEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
