insert into EventCategory (eventName, categoryRoot) values ('Knowledge', 'Knowledge');
