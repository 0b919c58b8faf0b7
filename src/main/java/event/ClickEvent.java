package event;

public class ClickEvent {
}
