package app.asset;

/**
 * What the drag under way carries within the program (a DragItem, or a list of them when several
 * are dragged), as the drop reads it.
 */
public class DragBoardData {

	private static DragBoardData current;

	private Object data;
	private double offset;

	/**
	 * A new holder that stands for the drag now starting.
	 */
	public static synchronized DragBoardData create() {
		current = new DragBoardData();
		return current;
	}

	/**
	 * The holder of the last drag started, or null before the first.
	 */
	public static synchronized DragBoardData current() {
		return current;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}
}
