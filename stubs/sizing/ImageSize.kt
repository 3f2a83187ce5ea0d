// Stands in for coil's Size: a width and a height, each Pixels or UNDEFINED; ORIGINAL leaves both undefined.
package sizing

import y4.b_2

data class ImageSize(val width: b_2, val height: b_2) {
    companion object {
        @JvmField
        val UNDEFINED: b_2 = object : b_2() {
            override fun toString() = "Undefined"
        }

        @JvmField
        val ORIGINAL = ImageSize(UNDEFINED, UNDEFINED)
    }
}
