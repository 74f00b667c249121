package app.asset;

import arc.gui.dialog.DialogProperties;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

/**
 * The asset menu's "Send to sink": the selected assets go to one of the sinks, transcoded where
 * the user chooses.
 */
public class SendToSinkAction extends AssetAction2 {

	private final List assets;
	private final Collection sinks;

	public SendToSinkAction(Window window, List assets, Collection sinks) {
		super("to sink", null, null, window, 1080, 650);
		this.assets = assets;
		this.sinks = sinks;
	}

	@Override
	public String getLabel() {
		return "Send";
	}

	@Override
	public void execute(Continuation continuation) {
		continuation.execute(new SinkTransferPanel(owner, assets, null, null, sinks));
	}

	/**
	 * Shows the transfer dialog as SinkTransferPanel.showTransferDialog does.
	 */
	@Override
	public void execute() {
		execute(controller -> {
			DialogProperties dp = new DialogProperties("Transfer to sink", controller);
			dp.setOwner(owner);
			dp.setSize(width, height);
			dp.setCancelLabel("Cancel");
			dp.setButtonLabel("Send assets");
			dp.setListener(new ListenerForwarder((SinkTransferPanel) controller));
			DialogService.show(dp);
		});
	}
}
