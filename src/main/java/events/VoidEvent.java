package events;

public class VoidEvent {
}
