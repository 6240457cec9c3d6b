/*
 * Groups eleven named EventColor values, each defaulting to a fresh EventColor(), with value-based
 * equality, hashing and a readable string over all of them. The init block copies the constructor
 * parameters into read-only properties, so they are set once and never change afterwards. equals,
 * hashCode and toString each walk the fields in the same constructor order. Two instances with the
 * same colours therefore compare equal and hash alike.
 */
package app.schedule.day

class EventColors(
    blue: EventColor = EventColor(),
    sky: EventColor = EventColor(),
    orange: EventColor = EventColor(),
    yellow: EventColor = EventColor(),
    green: EventColor = EventColor(),
    greenYellow: EventColor = EventColor(),
    red: EventColor = EventColor(),
    pink: EventColor = EventColor(),
    violet: EventColor = EventColor(),
    grey: EventColor = EventColor(),
    noDecision: EventColor = EventColor(),
) {

    val blue: EventColor

    val green: EventColor

    val greenYellow: EventColor
    val grey: EventColor

    val noDecision: EventColor

    val orange: EventColor

    val red: EventColor

    val pink: EventColor


    val sky: EventColor

    val violet: EventColor

    val yellow: EventColor

    /**
     * Each val above must be assigned here exactly once. Adding a colour needs a constructor
     * parameter, a property, an assignment here, and entries in equals, hashCode and toString.
     */
    init {
        this.blue = blue
        this.sky = sky
        this.orange = orange
        this.yellow = yellow
        this.green = green
        this.greenYellow = greenYellow
        this.red = red
        this.pink = pink
        this.violet = violet
        this.grey = grey
        this.noDecision = noDecision
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventColors) {
            return false
        }

        // Returns false at the first mismatched colour; each check uses EventColor's data-class
        // equality.
        if (blue != other.blue) return false
        if (sky != other.sky) return false
        if (orange != other.orange) return false
        if (yellow != other.yellow) return false
        if (green != other.green) return false
        if (greenYellow != other.greenYellow) return false
        if (red != other.red) return false
        if (pink != other.pink) return false
        if (violet != other.violet) return false
        if (grey != other.grey) return false
        if (noDecision != other.noDecision) return false

        return true
    }


    override fun hashCode(): Int {
        // Starts from blue's hash, then folds in each field as result = 31 * result + hash. Field
        // order changes the result, and equal instances always give equal hashes.
        var result = blue.hashCode()
        result = 31 * result + sky.hashCode()
        result = 31 * result + orange.hashCode()
        result = 31 * result + yellow.hashCode()
        result = 31 * result + green.hashCode()
        result = 31 * result + greenYellow.hashCode()
        result = 31 * result + red.hashCode()
        result = 31 * result + pink.hashCode()
        result = 31 * result + violet.hashCode()
        result = 31 * result + grey.hashCode()
        result = 31 * result + noDecision.hashCode()
        return result
    }


    override fun toString(): String {
        return "EventColors(blue=$blue, sky=$sky, orange=$orange, yellow=$yellow, green=$green, greenYellow=$greenYellow, red=$red, pink=$pink, violet=$violet, grey=$grey, noDecision=$noDecision)"
    }
}
