package event;

public class PayResultEvent {
}
