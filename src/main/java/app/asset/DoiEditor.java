/*
 * Editor window for a share's DOI text. show looks up the existing DOI content, reuses one static
 * Stage and gives it a new editor scene. With content present the editor offers Save and Remove
 * DOI; without it, Add uploads a new plain-text record. Each button closes the window after
 * acting, and exceptions from the server calls are printed rather than rethrown.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

public class DoiEditor extends VBox {

    private ShareableContent doi;
    /**
     * One window, reused by every show call.
     */
    private static Stage stage = null;
    private DownloadRequest share;

    private DoiEditor(ShareableContent doi, DownloadRequest share) {
        this.doi = doi;
        this.share = share;
        getChildren().addAll(buildContent());
    }

    private VBox buildContent() {
        VBox content = new VBox(10);
        content.setPadding(new Insets(10));
        HBox textRow = new HBox(10);
        Text t = new Text("DOI:");

        TextArea ta = new TextArea();

        if (doi != null) {
            ta.setText(doi.getContent());
        }
        ta.setPromptText("Enter DOI content...");
        ta.setWrapText(true);
        // The width tracks the stage minus 20 pixels. stage is non-null here because only show
        // constructs editors, and it creates the stage first.
        ta.prefWidthProperty().bind(stage.widthProperty().subtract(20));
        VBox.setVgrow(content, Priority.ALWAYS);
        VBox.setVgrow(textRow, Priority.ALWAYS);

        Button cancelButton = new Button("Cancel");
        cancelButton.setOnAction((event) -> {
            close();
        });
        Button saveButton = new Button(doi != null ? "Save" : "Add");
        // Save starts disabled, and only the text listener below can enable it.
        saveButton.setDisable(true);

        // With no DOI, any non-empty text enables Save. With a DOI, Save stays disabled while the
        // text is empty or equal to the stored content, so typing back the stored "abc" disables
        // it again.
        ta.textProperty().addListener((observable, oldValue, newValue) -> {
            if (doi == null) {
                saveButton.setDisable(newValue.length() > 0 ? false : true);
            } else {
                saveButton.setDisable(Strings.equal(newValue, doi.getContent())
                        || newValue.length() <= 0);
            }

        });
        saveButton.setOnAction((event) -> {
            saveDoi(ta.getText());
            close();

        });

        HBox spaceFill = new HBox();
        HBox buttonRow = new HBox(10);
        HBox.setHgrow(spaceFill, Priority.ALWAYS);
        buttonRow.getChildren().add(spaceFill);
        // Removal is offered only when a DOI exists, since clearDoi reads its asset id.
        if (doi != null) {
            Button remDoiButton = new Button("Remove DOI");
            remDoiButton.setBackground(new Background(new BackgroundFill(
                    Paint.valueOf("#FF0000"), new CornerRadii(3), Insets.EMPTY)));
            remDoiButton.setTextFill(Paint.valueOf("#FFFFFF"));
            remDoiButton.setOnAction((event) -> {
                clearDoi();
                close();
            });
            buttonRow.getChildren().add(remDoiButton);
        }

        textRow.getChildren().addAll(t, ta);
        buttonRow.getChildren().addAll(cancelButton, saveButton);

        content.getChildren().addAll(textRow, buttonRow);
        return content;
    }

    /**
     * Deletes the stored DOI content by asset id. It expects doi to be non-null, which the Remove
     * DOI button's condition ensures.
     */
    private void clearDoi() {

        try {

            ShareableContent.deleteContent(share, doi.getAssetId(), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void saveDoi(String value) {
        try {
            // Existing content is updated in place and sent. Otherwise a new text/plain record is
            // uploaded for the share.
            if (doi != null) {
                doi.setContent(value);
                ShareableContent.send(share, doi);
            } else {
                MimeContent c = new MimeContent("text/plain", value);
                DownloadRequest.uploadDoiRecord(share, c);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void show(DownloadRequest share, Window owner) {
        ShareableContent doi = share.findDoiFile();
        if (stage == null) {
            stage = new Stage();
            stage.setTitle("DOI");
            stage.setResizable(true);
            stage.initOwner(owner);
            stage.setHeight(300);
            stage.setWidth(400);
            stage.setMinHeight(300);
            stage.setMinWidth(400);

        }
        // A fresh scene on each call drops any earlier unsaved text.
        stage.setScene(new Scene(new DoiEditor(doi, share)));

        stage.show();

    }

    /**
     * Hides the DOI window, if one has been created.
     */
    public static void close() {
        if (stage != null)
            stage.hide();
    }

}
