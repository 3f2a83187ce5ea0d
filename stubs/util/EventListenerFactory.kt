// Stands in for coil's EventListener.Factory.
package util

interface EventListenerFactory
