/*
 * Navigation bar for paged lists: first, previous, next and last image buttons around an optional
 * page-number box, with a status label beside them when the box is shown. updateState turns an
 * item offset and total count into a zero-based page, enables the controls that can move somewhere
 * and shows the one-based page with a "Page n of m" tooltip; updateAsync defers this through
 * TaskRunner. setNavigationListener connects the buttons, and Enter or focus loss on the page box,
 * to handlers given this control and the listener. pageSize must be non-zero, because every page
 * calculation divides by it.
 */
package arc.gui.jfx.widget.paging;

import app.asset.BackgroundTask;
import app.asset.ColorConverter;
import app.asset.GoToFirstHandler;
import app.asset.GoToLastHandler;
import app.asset.NavigationListener;
import app.asset.NextHandler;
import app.asset.PageChangeHandler;
import app.asset.PaddingUtils;
import app.asset.PagingButton;
import app.asset.PagingStatus;
import app.asset.PagingUpdateTask;
import app.asset.PrevHandler;
import app.asset.ResizeUtils;
import app.asset.Style;
import app.asset.TaskRunner;
import arc.gui.jfx.widget.input.NumberBox;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

/**
 * Paging control.
 */
public class PagingControl extends HBox {
    /**
     * Created only when the page box is shown; otherwise null, and each use checks for that.
     */
    private PagingStatus statusLabel;
    private PagingButton goToFirstButton;
    private PagingButton prevButton;
    private PagingButton nextButton;
    private PagingButton goToLastButton;

    public NumberBox pageBox;

    public int pageSize;
    private long offset;
    public long totalCount;
    public long lastPage;

    /**
     * Create/config instance.
     */
    public PagingControl(int pageSize, Size size, boolean showEnds, boolean showPageBox, boolean alignRight) {
        this.pageSize = pageSize;
        offset = 0;

        // With showPageBox the navigation is wrapped in a second HBox together with the status
        // label, and padding goes on whichever region ends up outermost.
        Region region = createNavigation(size.iconSize(), showEnds, showPageBox, alignRight);

        if (showPageBox) {
            HBox hbox = new HBox();
            hbox.setAlignment(Pos.CENTER_LEFT);
            hbox.getChildren().add(region);

            statusLabel = new PagingStatus();
            PaddingUtils.setHorizontalPadding(statusLabel, 20);
            statusLabel.setPageSize(pageSize);

            hbox.setAlignment(Pos.CENTER_RIGHT);
            hbox.getChildren().add(statusLabel);

            region = hbox;
        } else {
            statusLabel = null;
        }

        PaddingUtils.setHorizontalPadding(region, 2);
        PaddingUtils.setVerticalPadding(region, 2);

        getChildren().add(region);

        // Equal preferred, minimum and maximum heights pin the bar to the size's controlHeight.
        setPrefHeight(size.controlHeight());
        setMaxHeight(size.controlHeight());
        setMinHeight(size.controlHeight());
    }

    /**
     * Create navigation controls.
     */
    private Region createNavigation(int iconSize, boolean showEnds, boolean showPageBox, boolean alignRight) {
        // NB page box inhibits alignment request (below)
        if (showPageBox) {
            // With the page box shown, alignRight is forced off, so the alignment checks further
            // down only take effect when there is no page box.
            alignRight = false;
        }

        HBox hbox = new HBox();
        hbox.setAlignment(Pos.CENTER);
        ResizeUtils.setFixedSize(hbox);

        if (alignRight) {
            ResizeUtils.setGrowable(hbox);
        }

        if (showEnds) {
            goToFirstButton = new PagingButton("/resources/images/GoToFirst.png", "/resources/images/GoToFirstHover.png", iconSize);
            // All buttons start disabled and are only enabled by updateState once it has a
            // non-zero count.
            goToFirstButton.setDisable(true);
            hbox.getChildren().add(goToFirstButton);
            hbox.setSpacing(2);
        } else {
            goToFirstButton = null;
        }

        prevButton = new PagingButton("/resources/images/Prev.png", "/resources/images/PrevHover.png", iconSize);
        prevButton.setDisable(true);
        hbox.getChildren().add(prevButton);
        hbox.setSpacing(2);

        if (showPageBox) {
            if (alignRight) {
                hbox.setAlignment(Pos.CENTER);
            }

            pageBox = new NumberBox(NumberBox.Format.UNSIGNED_INTEGER);
            hbox.getChildren().add(pageBox);

            Border border = new Border(new BorderStroke(ColorConverter.toColor(Style.PAGING_BORDER),
                BorderStrokeStyle.DOTTED, new CornerRadii(0), BorderStroke.THIN));
            pageBox.setBorder(border);
            // Sized from iconSize: with iconSize 16 the box is 48 wide and 16 high, with a
            // 12-point font.
            pageBox.setPrefWidth(iconSize * 3);
            pageBox.setPrefHeight(iconSize);
            pageBox.setFont(Font.font("courier", iconSize - 4));
            pageBox.setEnabledState(false);
        } else {
            pageBox = null;
        }

        if (alignRight) {
            // Reached only with alignRight true and no page box; the buttons are then
            // right-aligned within the box.
            hbox.setAlignment(Pos.CENTER_RIGHT);
        }

        nextButton = new PagingButton("/resources/images/Next.png", "/resources/images/NextHover.png", iconSize);
        nextButton.setDisable(true);
        hbox.getChildren().add(nextButton);

        if (showEnds) {
            goToLastButton = new PagingButton("/resources/images/GoToLast.png", "/resources/images/GoToLastHover.png", iconSize);
            goToLastButton.setDisable(true);
            hbox.getChildren().add(goToLastButton);
        }

        return hbox;
    }

    /**
     * Schedule a state update through the task runner.
     */
    public void updateAsync(long offset, long count, boolean sortModified) {
        // Returns at once; the update is handed to TaskRunner as a PagingUpdateTask.
        TaskRunner.execute(new PagingUpdateTask(this, offset, count, sortModified));
    }

    /**
     * Update state.
     */
    public void updateState(long offset, long totalCount, boolean sortModified) {
        // Negative counts are treated as an empty list. In that case only the buttons and page box
        // are reset; offset, totalCount and lastPage keep their earlier values while the status
        // label still gets the new arguments.
        if (totalCount < 0) {
            totalCount = 0;
        }

        if (totalCount == 0) {
            disableButtons();

            if (pageBox != null) {
                pageBox.setRawText(null);
            }
        } else {
            // Integer division gives the zero-based page: with pageSize 20, offset 40 and
            // totalCount 95, page is 2, so first and previous are enabled.
            long page = offset / pageSize;
            boolean pageBoxEnabled = false;

            if (page == 0) {
                if (goToFirstButton != null) {
                    goToFirstButton.setDisable(true);
                }

                prevButton.setDisable(true);
            } else {
                if (goToFirstButton != null) {
                    goToFirstButton.setDisable(false);
                }

                prevButton.setDisable(false);
                pageBoxEnabled = true;
            }

            // Next and last stay enabled while more than one page of items remains from offset: 95
            // - 40 = 55 > 20 enables them, while offset 80 leaves 15 and disables them.
            if ((totalCount - offset) <= pageSize) {
                if (goToLastButton != null) {
                    goToLastButton.setDisable(true);
                }

                nextButton.setDisable(true);
            } else {
                nextButton.setDisable(false);

                if (goToLastButton != null) {
                    goToLastButton.setDisable(false);
                }

                // The page box is editable whenever any movement is possible, so a single page of
                // results leaves it disabled.
                pageBoxEnabled = true;
            }

            this.offset = offset;
            this.totalCount = totalCount;
            // Zero-based index of the final page: (95 - 1) / 20 = 4, so offset 40 shows "Page 3 of
            // 5".
            lastPage = (totalCount - 1) / pageSize;

            if (pageBox != null) {
                pageBox.setEnabledState(pageBoxEnabled);

                if (totalCount > 0) {
                    // setValue sets the text directly and is not limited by the input check.
                    pageBox.setValue(page + 1);
                    Tooltip.install(pageBox, new Tooltip(
                        "Page " + (page + 1)
                        + " of " + (lastPage + 1)));
                } else {
                    pageBox.setRawText(null);
                }
            }
        }

        if (statusLabel != null) {
            // Receives the offset argument as given, not rounded to a page start.
            statusLabel.update(offset, totalCount, sortModified);
        }
    }

    /**
     * Show loading message.
     */
    public void showLoading() {
        showMessage("Loading..");
    }

    /**
     * Disable navigation buttons.
     */
    public void disableButtons() {
        if (goToFirstButton != null) {
            goToFirstButton.setDisable(true);
        }

        prevButton.setDisable(true);

        if (pageBox != null) {
            pageBox.setEnabledState(false);
        }

        nextButton.setDisable(true);

        if (goToLastButton != null) {
            goToLastButton.setDisable(true);
        }
    }

    /**
     * Show message.
     */
    public void showMessage(String message) {
        disableButtons();

        if (statusLabel != null) {
            statusLabel.showMessage(message);
        }
    }

    /**
     * Convert arbitrary offset to page start offset.
     */
    public long toPageStart(long offset) {
        // Rounds down to a multiple of pageSize: offset 47 with pageSize 20 gives 40.
        return (offset / pageSize) * pageSize;
    }

    /**
     * Get page start.
     */
    public long getPageStart() {
        return toPageStart(offset);
    }

    /**
     * Set navigation listener.
     */
    public void setNavigationListener(NavigationListener listener) {
        if (goToFirstButton != null) {
            // addEventHandler adds to earlier handlers, so each call of this method registers
            // another set, while setOnKeyPressed below replaces the previous key handler.
            goToFirstButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new GoToFirstHandler(this, listener));
        }

        prevButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new PrevHandler(this, listener));

        if (pageBox != null) {
            pageBox.setOnKeyPressed((e) -> {
                if (e.getCode() == KeyCode.ENTER) {
                    commitNumberBox(listener);
                }
            });

            pageBox.focusedProperty().addListener((observable, oldValue, newValue) -> {
                // Losing focus commits as well as Enter, so a typed page number takes effect when
                // focus moves away.
                if (!newValue) {
                    commitNumberBox(listener);
                }
            });
        }

        nextButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new NextHandler(this, listener));

        if (goToLastButton != null) {
            goToLastButton.addEventHandler(MouseEvent.MOUSE_RELEASED, new GoToLastHandler(this, listener));
        }
    }

    /**
     * Commit value of number box.
     */
    private void commitNumberBox(NavigationListener listener) {
        // Both Enter and focus loss route here, so every page-box commit goes through one
        // PageChangeHandler submitted as a background task.
        BackgroundTask.submit("Number box", new PageChangeHandler(this, listener));
    }
}
