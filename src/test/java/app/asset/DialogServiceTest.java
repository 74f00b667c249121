package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import arc.gui.dialog.DialogProperties;

import javafx.scene.control.Button;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * A dialog tells its callback once: true after a CONFIRM dialog's accept, false after its cancel
 * or a NONE dialog's one button.
 */
class DialogServiceTest {

	@Test
	void theCallbackIsToldTheOutcomeOnce() throws Exception {
		FxStarter.start();
		List<Boolean> told = new CopyOnWriteArrayList<>();

		DialogService.confirm("Disable Share", "Confirm disable?", told::add);
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Disable Share"), "OK"));
		ServiceCallsTest.await(() -> told.size() == 1);

		DialogService.confirm("Disable Share", "Confirm disable?", told::add);
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Disable Share"), "Cancel"));
		ServiceCallsTest.await(() -> told.size() == 2);

		DialogProperties dp = new DialogProperties(DialogProperties.Type.NONE, "Share Created", new Text("link"));
		dp.setButtonLabel("Close");
		DialogService.show(dp, told::add);
		Stage stage = AssetActionsTest.awaitWindow("Share Created");
		List<Button> buttons = AssetActionsTest.find(stage, Button.class);
		assertEquals(List.of("Close"), buttons.stream().map(Button::getText).toList());
		AssetActionsTest.click(buttons.get(0));
		ServiceCallsTest.await(() -> told.size() == 3);
		Thread.sleep(200);
		assertEquals(List.of(true, false, false), told);
		assertNull(AssetActionsTest.window("Share Created"));
		assertNull(AssetActionsTest.window("Disable Share"));
	}
}
