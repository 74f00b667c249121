package app.asset;

import java.util.List;

/**
 * Receives a page of choices: the offset and limit asked for, the total and the entries.
 */
public interface TypeListListener {

	void onList(long offset, long limit, int total, List entries);
}
