package event;

/**
 * RxBus event with the outcome of a payment (1 success, 0 failure, -1 cancelled).
 */
public class PayResultEvent {
    public int state;

    public PayResultEvent(int state) {
        this.state = state;
    }
}
