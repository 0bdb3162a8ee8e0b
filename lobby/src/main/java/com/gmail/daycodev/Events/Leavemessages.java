/*
 * A listener with no handlers, so registering it does nothing.
 */
package com.gmail.daycodev.Events;

import org.bukkit.event.Listener;

public class Leavemessages implements Listener{

}
