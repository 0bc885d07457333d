/*
 * Tracks a three-step selection for counting orders: a day, then a route (StockCountSchedule) from
 * the route list the caller supplies, then an InternetOrder from the order list the caller
 * supplies. Choosing a different day clears the routes, the route and the orders; choosing a route
 * clears the orders and the selected order. Callers therefore reload each list through
 * setStockCountRoutes or setOrders after the selection above it changes. The ID-based setters
 * search only the list currently loaded, and previous/next navigation steps through that order
 * list around the selected order.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.Day;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.util.ABSUtil;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

public class CountOrderModel implements Serializable {
	/**
	 * Day code turned into a Java weekday by ABSUtil.fromABSToJavaDayOfWeek; the constructor
	 * starts it at 0.
	 */
	private int selectedDay;
	private ArrayList<Day> countDays;
	
	private StockCountSchedule selectedRoute;
	private ArrayList<StockCountSchedule> stockCountRoutes;
	
	private InternetOrder selectedOrder;
	private ArrayList<InternetOrder> orders;
	
	public CountOrderModel(ArrayList<Day> countDays)
	{
		this.countDays = countDays;
		this.selectedDay = 0;
		this.selectedRoute = null;
		this.selectedOrder = null;
		this.orders = null;
	}
	
	/**
	 * Route selection applies only when the constructor got a non-empty day list.
	 */
	public boolean isUseRoute()
	{
		return countDays!=null && !countDays.isEmpty();
	}
	
	public ArrayList<Day> getCountDays()
	{
		return countDays;
	}

	public void setSelectedDay(int selectedDay)
	{
		// Picking the same day again keeps the loaded lists; any other day drops everything chosen
		// below it.
		if(this.selectedDay == selectedDay) return;
		this.selectedDay = selectedDay;
		this.stockCountRoutes = null;
		this.selectedRoute = null;
		this.orders = null;
		this.selectedOrder = null;
	}
	
	public int getSelectedDay()
	{
		return selectedDay;
	}
	
	public Date getSelectedDate()
	{
		// Built fresh from the current time on each call, so the result moves forward as the real
		// date changes.
		return ABSUtil.getNextDayAfterDate(new Date(System.currentTimeMillis()), ABSUtil.fromABSToJavaDayOfWeek(selectedDay));
	}

	public void setSelectedRouteByID(long ID)
	{
		// Picking the same route again keeps its loaded orders. An ID that is not found, or a
		// route list that is still null, ends in the exception below.
		if(selectedRoute!=null && selectedRoute.getID()==ID) return;
		
		if(stockCountRoutes!=null)
			for (StockCountSchedule scs : stockCountRoutes) 
			{
				if(scs.getID()==ID)
				{
					setSelectedRoute(scs);
					return;
				}
			}
		
		throw new IllegalArgumentException("Invalid Route ID");
	}
	
	public void setSelectedRoute(StockCountSchedule selectedRoute)
	{
		this.selectedRoute = selectedRoute;
		// Clears the orders even when the same route object is passed in.
		this.orders = null;
		this.selectedOrder = null;
	}
	
	public StockCountSchedule getSelectedRoute()
	{
		return selectedRoute;
	}
	
	public boolean isAnyRoutePresent()
	{
		return stockCountRoutes!=null && !stockCountRoutes.isEmpty();
	}

	public void setStockCountRoutes(ArrayList<StockCountSchedule> stockCountRoutes)
	{
		this.stockCountRoutes = stockCountRoutes;
	}

	public ArrayList<StockCountSchedule> getStockCountRoutes()
	{
		return stockCountRoutes;
	}

	public void setSelectedOrderByID(long ID)
	{
		if(selectedOrder!=null && selectedOrder.getID()==ID) return;
		
		if(orders!=null)
			for (InternetOrder io : orders) 
			{
				if(io.getID()==ID)
				{
					setSelectedOrder(io);
					return;
				}
			}
		
		throw new IllegalArgumentException("Invalid Order ID");		
	}
	
	public void setSelectedOrder(InternetOrder selectedOrder)
	{
		this.selectedOrder = selectedOrder;
	}
	
	public void updateSelectedOrder(InternetOrder updOrder)
	{
		// Needs a selected order. Only its lines are copied into the existing object, which is the
		// same object held in the orders list.
		if(selectedOrder.getID() != updOrder.getID())
			throw new IllegalArgumentException("Invalid Upd Order Data");
		
		selectedOrder.setInternetOrderLines(updOrder.getInternetOrderLines());
	}

	public InternetOrder getSelectedOrder()
	{
		return selectedOrder;
	}
	
	public boolean isSelectedOrderEditable()
	{
		// status 3 marks a finished order
		return selectedOrder.getStatus()!=3;
	}

	public long getPrevOrderID()
	{
		// indexOf matches with equals. With 3 orders, index 0 gives -1 here and index 2 gives -1
		// from getNextOrderID.
		int currIndex = orders.indexOf(selectedOrder);
		if(currIndex > 0)
			return orders.get(currIndex-1).getID();
		
		return -1;
	}
	
	public long getNextOrderID()
	{
		// If the selected order is missing, currIndex is -1, so in a non-empty list this returns
		// the first order's ID.
		int currIndex = orders.indexOf(selectedOrder);
		if(currIndex < orders.size()-1)
			return orders.get(currIndex+1).getID();
		
		return -1;		
	}
	
	public boolean isAnyOrderPresent()
	{
		return orders!=null && !orders.isEmpty();
	}

	public void setOrders(ArrayList<InternetOrder> orders)
	{
		this.orders = orders;
	}

	public ArrayList<InternetOrder> getOrders()
	{
		return orders;
	}
}
