package listener;

/**
 * Listener type taken by the letter (red-packet envelope) dialogs' setOnLetterClickListener.
 */
public interface OnLetterClickListener {
}
