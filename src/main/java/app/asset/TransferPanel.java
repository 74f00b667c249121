/*
 * Builds the transfer table panel. It has eleven columns, and each one's renderer asks the row's
 * TransferItem for that column's cell node. A listener registered with TransferEvents adds and
 * removes rows as tasks are added and removed.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public class TransferPanel extends StackPane {

    public TransferPanel() {

        // Shared with the listener, whose actions edit this list and then hand it back to the
        // table.
        final List rows = new ArrayList();
        final ColumnTable table = new ColumnTable();
        // No row limit, so every transfer can stay listed.
        table.setMaxRows(Integer.MAX_VALUE);
        table.setSortable(true);
        table.setPlaceholder(new Text("No transfers"));

        // Column ids count up from 0. After the last addColumn, colid is 11, the count the
        // listener uses to key each new row.
        int colid = 0;

        table.addColumn(colid++, null, null,
                new LeadingCellRenderer(this), 32);

        table.addColumn(colid++, "Transfer",
                "The file, directory, namespace or asset being transferred",
                new TransferCellRenderer(this), 220);

        table.addColumn(colid++, "Current item",
                "The name of the current file or asset.",
                new CurrentItemCellRenderer(this), 240);

        table.addColumn(colid++, "Current rate",
                "The transfer rate over the last interval.",
                new CurrentRateCellRenderer(this), 100);

        table.addColumn(colid++, "Average rate",
                "The transfer rate since the transfer started.",
                new AverageRateCellRenderer(this), 100);

        table.addColumn(colid++, "Size", "Size of this transfer.",
                new SizeCellRenderer(this), 80);

        table.addColumn(colid++, "Synopsis",
                "A synopsis of the file transfer",
                new SynopsisCellRenderer(this), 200);

        table.addColumn(colid++, "Progress",
                "The transfer progress.", new ProgressCellRenderer(this), 120);

        table.addColumn(colid++, "Status", "The status of the transfer.",
                new StatusCellRenderer(this), 140);

        table.addColumn(colid++, null, null,
                new SecondaryCellRenderer(this), 90);

        table.addColumn(colid++, null, null, new TertiaryCellRenderer(
                this), 90);

        getChildren().add(table);

        // Registered only after the table and all its columns exist.
        TransferEvents.register(new TransferTableListener(this, colid, rows,
                table));
    }
}
