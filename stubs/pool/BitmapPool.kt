// Stands in for coil 1.x's BitmapPool, handed to the transform, which takes nothing from it.
package pool

class BitmapPool
