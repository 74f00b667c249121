package app.asset;

/**
 * Hands the result of a resolve on to a load listener.
 */
class LoadListenerAdapter implements Callback {

    private final LoadListener listener;

    LoadListenerAdapter(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object value) {
        listener.loaded(value);
    }
}
