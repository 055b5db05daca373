/* Stand-in for Bukkit's WeatherChangeEvent. */
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
    private final boolean to;

    public WeatherChangeEvent(boolean to) {
        this.to = to;
    }

    /** true when rain starts */
    public boolean toWeatherState() {
        return to;
    }
}
