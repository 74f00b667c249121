/*
 * Shows a licence's name and terms in a resizable window. show creates one static Stage on first
 * use, then on each call sets a new viewer scene and a title. The terms are a wrapping label
 * inside a scroll pane that follows the stage size, with a vertical bar always shown and no
 * horizontal bar.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

public class LicenceViewer extends VBox {

    private static Stage stage = null;

    private Licence licence;

    /**
     * Needs the static stage to exist, because buildContent binds to its size; show creates it
     * before constructing a viewer.
     */
    public LicenceViewer(Licence licence) {
        this.licence = licence;
        getChildren().add(buildContent());
    }

    private VBox buildContent() {
        VBox box = new VBox(10);
        box.setPadding(new Insets(10));

        Text nameText = new Text("Name: " + licence.getName());

        VBox scroller = new VBox();
        VBox record = new VBox();
        VBox.setVgrow(record, Priority.ALWAYS);
        VBox.setVgrow(scroller, Priority.ALWAYS);
        Label l = new Label(licence.getTerms());
        l.setWrapText(true);
        ScrollPane p = new ScrollPane(record);
        scroller.getChildren().add(p);
        p.prefWidthProperty().bind(stage.widthProperty().subtract(20));
        p.prefHeightProperty().bind(stage.heightProperty().subtract(20));
        p.setHbarPolicy(ScrollBarPolicy.NEVER);
        p.setVbarPolicy(ScrollBarPolicy.ALWAYS);
        // Fitting to width together with the wrapping label keeps long terms in one column with no
        // horizontal scrolling.
        p.setFitToWidth(true);
        record.getChildren().add(l);
        box.getChildren().addAll(nameText, scroller);

        return box;
    }

    public static void show(Licence licence, Window owner) {
        if (stage == null) {
            stage = new Stage();
            stage.setResizable(true);
            stage.initOwner(owner);
            stage.setHeight(300);
            stage.setWidth(400);
            stage.setMinHeight(300);
            stage.setMinWidth(400);
        }
        stage.setScene(new Scene(new LicenceViewer(licence)));
        stage.setTitle("Viewing Licence: " + licence.getName());
        stage.show();
    }

}
