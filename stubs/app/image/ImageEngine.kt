// Stands in for coil's EngineInterceptor as the parent that runs a transform.
package app.image

interface ImageEngine
